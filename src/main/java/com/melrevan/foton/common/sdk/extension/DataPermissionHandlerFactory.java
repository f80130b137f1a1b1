/*
 * Spring component that, after construction, gathers permission handler providers from the
 * application context and from Java ServiceLoader. It then serves createHandler by picking the
 * first provider whose supports accepts the context's data source type. init must run before
 * createHandler, because providers stays null until then.
 */
package com.melrevan.foton.common.sdk.extension;

import java.util.List;
import java.util.Map;
import java.util.ServiceLoader;
import java.util.stream.Collectors;
import java.util.stream.StreamSupport;

import javax.annotation.PostConstruct;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.ApplicationContext;
import org.springframework.stereotype.Component;

@Component
public class DataPermissionHandlerFactory {
    private List<DataPermissionHandlerProvider> providers;
    private final ApplicationContext applicationContext;

    @Autowired
    public DataPermissionHandlerFactory(ApplicationContext applicationContext) {
        this.applicationContext = applicationContext;
    }

    @PostConstruct
    public void init() {
        // 从 Spring 容器中加载所有 DataPermissionHandlerProvider 类型的 Bean
        Map<String, DataPermissionHandlerProvider> springProviders = applicationContext.getBeansOfType(DataPermissionHandlerProvider.class);
        // Spring beans are placed first, so they take precedence over SPI providers when
        // createHandler walks the list.
        providers = springProviders.values().stream().collect(Collectors.toList());

        // 使用 Java SPI 机制加载所有 DataPermissionHandlerProvider 类型的实现类
        ServiceLoader<DataPermissionHandlerProvider> spiLoader = ServiceLoader.load(DataPermissionHandlerProvider.class);
        List<DataPermissionHandlerProvider> spiProviders = StreamSupport.stream(spiLoader.spliterator(), false)
                .collect(Collectors.toList());

        // 将 SPI 加载的 Provider 添加到列表中
        providers.addAll(spiProviders.stream().filter(provider -> !providers.contains(provider)).collect(Collectors.toList()));
    }

    public DataPermissionHandler createHandler(DataQueryContext context) {
        String dataSourceType = context.getDataSourceType();
        // With several matching providers, list order decides: for "sql", the Spring bean is
        // picked ahead of an SPI instance.
        for (DataPermissionHandlerProvider provider : providers) {
            if (provider.supports(dataSourceType)) {
                return provider.createHandler();
            }
        }
        // Reached when no provider accepts the type, including a null type.
        throw new UnsupportedOperationException("Unsupported data source type: " + dataSourceType);
    }
}
