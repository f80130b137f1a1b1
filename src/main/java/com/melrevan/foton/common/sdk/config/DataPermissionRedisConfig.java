/*
 * Builds a dedicated Redis connection factory and a RedisTemplate for data-permission caching.
 * connectionFactory reads the spring.redis.data-permission.* properties and attaches a Jedis pool
 * sized by the spring.redis.pool.* properties. It picks cluster or standalone mode from the shape
 * of the host string. dpRedisTemplate takes that factory by qualifier name and stores string keys
 * with FastJson-serialized values.
 */
package com.melrevan.foton.common.sdk.config;

import com.alibaba.fastjson.support.spring.FastJsonRedisSerializer;
import com.google.common.base.Objects;

import java.util.HashSet;
import java.util.Set;

import org.apache.commons.lang.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;
import org.springframework.data.redis.connection.RedisClusterConfiguration;
import org.springframework.data.redis.connection.RedisConnectionFactory;
import org.springframework.data.redis.connection.RedisNode;
import org.springframework.data.redis.connection.RedisStandaloneConfiguration;
import org.springframework.data.redis.connection.jedis.JedisClientConfiguration;
import org.springframework.data.redis.connection.jedis.JedisConnectionFactory;
import org.springframework.data.redis.core.RedisTemplate;
import org.springframework.data.redis.serializer.StringRedisSerializer;

import redis.clients.jedis.JedisPoolConfig;

/** 数据权限缓存配置
 *
 */
@Configuration
public class DataPermissionRedisConfig {

    private static final Logger log = LoggerFactory.getLogger(DataPermissionRedisConfig.class);

    /**
     * Required. Either a single host name, or a comma-separated list of host:port pairs such as
     * "h1:7000,h2:7001" for cluster mode. In cluster mode dpPort is not read.
     */
    @Value("${spring.redis.data-permission.host}")
    private String dpHost;

    @Value(value = "${spring.redis.data-permission.port:6379}")
    private String dpPort;

    /**
     * Defaults to the literal text "null", which connectionFactory treats like an empty value, so
     * no password is set.
     */
    @Value(value = "${spring.redis.data-permission.password:null}")
    private String dpPassword;

    /**
     * Index 0 is never set explicitly, and only standalone mode applies this value.
     */
    @Value(value = "${spring.redis.data-permission.database:0}")
    private Integer dpDatabase;

    /**
     * Read only in cluster mode.
     */
    @Value(value = "${spring.redis.data-permission.max-redirects:3}")
    private Integer MAX_REDIRECTS;

    @Value(value = "${spring.redis.pool.max-idle:8}")
    private Integer MAX_IDLE;

    @Value(value = "${spring.redis.pool.max-active:20}")
    private Integer MAX_TOTAL;

    /**
     * A caller waits up to six seconds for a free pooled connection before the borrow fails.
     */
    private static final long MAX_WAIT_MILLIS = 6000l;

    /**
     * 创建tenantRedisConnectionFactory 作为权限配置资源连接
     */
    @Bean(name="tenantRedisConnectionFactory")
    @Qualifier("tenantRedisConnectionFactory")
    public RedisConnectionFactory connectionFactory() {

        // jedis配置
        JedisClientConfiguration.JedisPoolingClientConfigurationBuilder jpccb = (JedisClientConfiguration.JedisPoolingClientConfigurationBuilder) JedisClientConfiguration.builder();
        // testOnBorrow is false, so connections are not validated when taken from the pool.
        jpccb.poolConfig(poolConfig(MAX_IDLE, MAX_TOTAL, MAX_WAIT_MILLIS, false));
        JedisClientConfiguration jedisClientConfiguration = jpccb.build();

        String type = "";
        // The test is indexOf > 0, not >= 0, so a comma at position 0 still gives standalone mode.
        // Example: "h1:7000,h2:7001" yields cluster and "redis-host" yields standalone.
        if (this.dpHost.indexOf(",")>0) {
            type = "cluster";
        } else {
            type = "singleton";
        }
        //集群
        if("cluster".equals(type)){
            RedisClusterConfiguration redisClusterConfiguration = new RedisClusterConfiguration();
            // 设置redis节点
            String[] cNodes = dpHost.split(",");
            Set<RedisNode> nodes = new HashSet<RedisNode>();
            for (String node : cNodes) {
                String[] split = node.split(":");
                // Each node must be host:port. A node without ':' throws
                // ArrayIndexOutOfBoundsException at startup, and a non-numeric port throws
                // NumberFormatException. Only the host is trimmed, so "h1:7000, h2:7001" works but
                // a space before a port fails.
                nodes.add(new RedisNode(split[0].trim(), Integer.valueOf(split[1])));
            }
            redisClusterConfiguration.setClusterNodes(nodes);
            if(!StringUtils.isEmpty(dpPassword) && !Objects.equal("null",dpPassword)){
                redisClusterConfiguration.setPassword(dpPassword);
            }
            redisClusterConfiguration.setMaxRedirects(MAX_REDIRECTS);
            return new JedisConnectionFactory(redisClusterConfiguration, jedisClientConfiguration);
        } else {
            RedisStandaloneConfiguration redisConfiguration = new RedisStandaloneConfiguration();
            redisConfiguration.setHostName(dpHost);
            // dpPort must parse as an integer, or startup fails with NumberFormatException.
            redisConfiguration.setPort(Integer.valueOf(dpPort));
            if(!StringUtils.isEmpty(dpPassword) && !Objects.equal("null",dpPassword)){
                redisConfiguration.setPassword(dpPassword);
            }
            if(dpDatabase != 0){
                redisConfiguration.setDatabase(dpDatabase);
            }
            return new JedisConnectionFactory(redisConfiguration, jedisClientConfiguration);
        }
    }

    /**
     * maxIdle caps the idle connections kept, maxTotal caps all open connections, and
     * maxWaitMillis bounds the wait when the pool is exhausted.
     */
    private JedisPoolConfig poolConfig(int maxIdle , int maxTotal, long maxWaitMillis, boolean testOnBorrow) {
        JedisPoolConfig poolConfig = new JedisPoolConfig();
        poolConfig.setMaxIdle(maxIdle);
        poolConfig.setMaxTotal(maxTotal);
        poolConfig.setMaxWaitMillis(maxWaitMillis);
        poolConfig.setTestOnBorrow(testOnBorrow);
        return poolConfig;
    }

    /**
     * The factory parameter is selected by qualifier, so any other RedisConnectionFactory in the
     * context is not injected here.
     */
    @Bean(name="dpRedisTemplate")
    public RedisTemplate<String, Object> dpRedisTemplate(@Qualifier("tenantRedisConnectionFactory") RedisConnectionFactory tenantRedisConnectionFactory) {
        RedisTemplate<String, Object> dpRedisTemplate = new RedisTemplate<>();
        dpRedisTemplate.setConnectionFactory(tenantRedisConnectionFactory);

        // 使用FastJsonRedisSerializer 替换默认jdkSerializeable序列化
        FastJsonRedisSerializer fastJsonRedisSerializer = new FastJsonRedisSerializer(Object.class);

        // Deserialization targets Object, so callers get FastJson's generic types back and must
        // convert results to their own classes.
        dpRedisTemplate.setValueSerializer(fastJsonRedisSerializer);
        dpRedisTemplate.setHashValueSerializer(fastJsonRedisSerializer);
        StringRedisSerializer stringRedisSerializer = new StringRedisSerializer();

        // Keys and hash keys are stored as plain UTF-8 strings, so they stay readable in Redis
        // tools and usable with pattern commands.
        dpRedisTemplate.setKeySerializer(stringRedisSerializer);
        dpRedisTemplate.setHashKeySerializer(stringRedisSerializer);

        // The template is created by hand, so afterPropertiesSet is called here to initialize it.
        // It also fills defaults for any serializer not set above.
        dpRedisTemplate.afterPropertiesSet();
        return dpRedisTemplate;
    }
}
