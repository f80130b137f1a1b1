/*
 * A small Reactor example that chains an asynchronous stream of ids into lookups per id.
 * getUserFavorites emits ids 1 to 3 from a new thread after two seconds. getFavoriteDatail
 * resolves each id from FAV on its own thread after one second. main flatMaps the stream into the
 * lookups and prints each name as it arrives, which may not follow id order, while the main thread
 * keeps looping.
 */
package com.melrevan.foton.common.sdk.utils;

import java.util.HashMap;
import java.util.Map;

import reactor.core.publisher.Flux;
import reactor.core.publisher.Mono;

public class ReactorDemo {

    /**
     * Unknown ids map to null, and sink.success(null) completes the Mono empty, so flatMap emits
     * nothing for them.
     */
    private static Map<Long, String> FAV = new HashMap<Long, String>() {
        private static final long serialVersionUID = 1L;
        {
            put(1L, "football");
            put(2L,"movie");
            put(3L,"film");
        }
    };

    public static Flux<Long> getUserFavorites(Long userId) {
        return Flux.create(sink -> {

            new Thread(()-> {
                try {
                    Thread.sleep(2000);
                    sink.next(1L);
                    sink.next(2L);
                    sink.next(3L);
                    sink.complete();

                } catch(Exception e) {
                    e.printStackTrace();
                    // An interrupted sleep ends the stream with an error instead of emitting the
                    // ids.
                    sink.error(e);
                }
            }).start();

        });
    }

    public static Mono<String> getFavoriteDatail(Long favId) {
        return Mono.create(sink -> {
            new Thread(()-> {
                try {
                    Thread.sleep(1000);
                    sink.success(FAV.get(favId));
                } catch(Exception e) {
                    e.printStackTrace();
                    sink.error(e);
                }
            }).start();
        });
    }

    public static void main(String[] args) throws Exception {
        Flux<Integer> just = Flux.just(1, 2, 3, 4, 5);

        just.map(Object::toString);

        getUserFavorites(1L)
                .flatMap(id-> getFavoriteDatail(id))
                .subscribe(datail-> System.out.println(datail), error-> System.err.println("process error:"+error));

        while(true){
            System.out.println("============");
            Thread.sleep(1000);
        }

    }

}
