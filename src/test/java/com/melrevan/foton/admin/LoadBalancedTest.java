package com.melrevan.foton.admin;

import static org.assertj.core.api.Assertions.assertThat;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.JSONPath;

import java.io.IOException;
import java.net.ServerSocket;
import java.util.Map;

import org.junit.jupiter.api.Test;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.test.context.DynamicPropertyRegistry;
import org.springframework.test.context.DynamicPropertySource;

/**
 * /lb/dictTrees reaches /dict/trees of this program by its service name. The program runs on a
 * port fixed before start, as the simple-discovery entry is read from server.port.
 */
@SpringBootTest(webEnvironment = SpringBootTest.WebEnvironment.DEFINED_PORT)
class LoadBalancedTest extends ApiTestSupport {

    @DynamicPropertySource
    static void port(DynamicPropertyRegistry registry) throws IOException {
        try (ServerSocket socket = new ServerSocket(0)) {
            int port = socket.getLocalPort();
            registry.add("server.port", () -> port);
        }
    }

    @Test
    void dictTreeUnderParent82ThroughTheLoadBalancer() {
        String token = adminToken();
        // another category, which the tree under 82 must leave out
        post("/dict/add", Map.of("value", "lb", "label", "lb", "dictType", "lb"), token);
        JSONObject answer = get("/lb/dictTrees", token);
        assertThat(answer.getString("code")).isEqualTo("200");
        JSONObject tree = JSON.parseObject(answer.getString("data"));
        assertThat(JSONPath.eval(tree, "$.data[*].id")).asList().containsExactly("82");
        assertThat(JSONPath.eval(tree, "$.data[0].children[*].value")).asList().containsExactly("1", "2", "3");
    }
}
