package com.zalrolin.going.Bean.Enum;

/**
 * Lists the backend environments, each pairing a display label with a base URL. getByOrigin looks
 * one up by its position in declaration order.
 */
public enum  UrlType {

    DEV("开发环境", "http://192.168.1.214:8092/"),

    TEST_INTER("测试内网", "http://192.168.1.101:8092/"),

    TEST_OUTER("测试外网", "http://test.example:13090/"),

    RELEASE("正式环境", "http://api.example/");

    public String name;
    public String url;

    private UrlType(String name, String url){
        this.name = name;
        this.url = url;
    }

    /**
     * Scans values() for a matching ordinal, so 0 gives DEV and 3 gives RELEASE. A negative or
     * larger index returns null.
     */
    public static UrlType getByOrigin(int index){
        for(UrlType urlType : UrlType.values()){
            if(index == urlType.ordinal()){
                return urlType;
            }
        }
        return null;
    }
}
