/*
 * Holds constant diagnostic texts for event tracking calls, page start/end pairing and reporting
 * the current send policy. Most texts are a short summary and a longer hint joined by "|", so a
 * reader can split on that character. Each ends with a help link that HelpLinks.url builds from an
 * id string when the class is initialized. An "@" marks where a value such as a page name or an
 * interval in seconds belongs in the text.
 */
package app.message;

import links.HelpLinks;

/**
 * Declared abstract and holding only static fields, so it is used through its constants rather
 * than through instances.
 */
public abstract class EventMessages {

    static {
        new StringBuilder("事件属性集合参数为空" + "|" + "onEvent接口必须传入非空的属性集合。详见问题链接 ").append(HelpLinks.url("66946"));
    }

    /**
     * Every event message in this group passes the same help id, so they all point at one link.
     */
    public static final String eventIdReservedConflict = "事件ID和保留字冲突" + "|" + "onEvent接口传入的事件ID不能和保留字冲突。详见问题链接 " + HelpLinks.url("66946");
    public static final String eventIdEmpty = "事件ID为null或者为空字符串" + "|" + "onEvent接口传入的事件ID不能为null，也不能为空字符串。详见问题链接 " + HelpLinks.url("66946");
    public static final String eventMapEmpty = "事件属性集合map没有加入K-V值" + "|" + "事件属性集合参数map必须添加K-V值。详见问题链接 " + HelpLinks.url("66946");
    public static final String eventMapKeyReservedConflict = "事件属性集合map中key值和保留字冲突" + "|" + "事件属性集合map中key值不能和保留字冲突。详见问题链接 " + HelpLinks.url("66946");
    /**
     * Despite the name, the text covers null, empty and over-128-character IDs; the 128 limit
     * exists only in the wording, not in any check here.
     */
    public static final String eventIdTooLong = "事件ID为null或者长度超过限制" + "|" + "事件ID不能为null、空串，且长度不能超过128个字符。详见问题链接 " + HelpLinks.url("66946");
    public static final String eventMapNullOrEmpty = "事件属性集合参数为空或者事件属性集合map没有加入K-V值" + "|" + "事件属性集合参数map必须添加K-V值。详见问题链接 " + HelpLinks.url("66946");
    public static final String eventMapKeyIllegal = "事件属性集合map中key非法" + "|" + "事件属性集合参数map中key不能为非法的。详见问题链接 " + HelpLinks.url("66946");
    public static final String eventMapValueNull = "事件属性集合map中value为null" + "|" + "事件属性集合参数map中value不能为null。详见问题链接 " + HelpLinks.url("66946");
    /**
     * The 256-character limit applies, per the text, only when the map value is a string.
     */
    public static final String eventMapValueTooLong = "事件属性集合map中value长度超过限制" + "|" + "事件属性集合参数map中value如果为字符串时，其长度不能超过256个字符。详见问题链接 " + HelpLinks.url("66946");

    static {
        HelpLinks.url("66946");
        HelpLinks.url("66946");
        HelpLinks.url("66946");
        HelpLinks.url("66948");
        HelpLinks.url("66948");
        HelpLinks.url("66948");
        HelpLinks.url("66948");
        HelpLinks.url("66948");
        HelpLinks.url("66948");
        HelpLinks.url("66951");
        HelpLinks.url("66951");
        HelpLinks.url("66951");
        HelpLinks.url("66971");
        HelpLinks.url("66971");
        HelpLinks.url("66971");
        HelpLinks.url("66975");
        HelpLinks.url("66975");
    }

    /**
     * "@" stands for the page name; the hint requires onPageStart before onPageEnd for the same
     * page.
     */
    public static final String pageCallOrderMismatch = "对于页面@，onPageStart和onPageEnd调用对的参数不一致。" + "|" + "对于同一个页面，请先调用onPageStart，再调用onPageEnd。详见链接 " + HelpLinks.url("66975");

    static {
        HelpLinks.url("66975");
    }

    public static final String pageStartMissing = "对于页面@，请检查是否遗漏onPageStart接口调用。" + "|" + "对于任意一个页面，必须依序成对调用onPageStart以及onPageEnd，不能有遗漏。详见链接 " + HelpLinks.url("66975");
    /**
     * Apart from policyDebugNotEnabled, the policy texts have no "|" separator, so splitting them
     * yields a single piece.
     */
    public static final String policyOnLaunch = "当前发送策略为：启动时发送。详见链接 " + HelpLinks.url("66976");
    /**
     * "@" is the send interval in seconds; policyQuasiRealtime uses the same placeholder.
     */
    public static final String policyInterval = "当前发送策略为: 间隔发送。间隔时间为：@秒。详见链接 " + HelpLinks.url("66976");
    /**
     * Covers a backend-selected integration-test policy that has no effect because the SDK is not
     * in debug mode; the hint names the logging call that switches debug mode on.
     */
    public static final String policyDebugNotEnabled = "当前发送策略为: 集成测试。但是SDK未切换到调试模式，所以后台设置未生效。" + "|" + "如想切换到集成测试发送策略，" + "请调用UMConfigure.setLogEnabled(true)将SDK切换到调试模式。详见链接 " + HelpLinks.url("66976");
    public static final String policyDebug = "当前发送策略为：集成测试。详见链接 " + HelpLinks.url("66976");
    public static final String policyQuasiRealtime = "当前发送策略为: 准实时发送。间隔时间为：@秒。详见链接 " + HelpLinks.url("66976");

    static {
        HelpLinks.url("66978");
        HelpLinks.url("66978");
        HelpLinks.url("67310");
        HelpLinks.url("67310");
        HelpLinks.url("67310");
        HelpLinks.url("67310");
        HelpLinks.url("67310");
        HelpLinks.url("67310");
        HelpLinks.url("67310");
        HelpLinks.url("67310");
        HelpLinks.url("67310");
        HelpLinks.url("67310");
        HelpLinks.url("67310");
        HelpLinks.url("67311");
        HelpLinks.url("67311");
        HelpLinks.url("67312");
        HelpLinks.url("67312");
        HelpLinks.url("67313");
        HelpLinks.url("67316");
        HelpLinks.url("67318");
        HelpLinks.url("67318");
        HelpLinks.url("67319");
        HelpLinks.url("67319");
        HelpLinks.url("67320");
        HelpLinks.url("67320");
        HelpLinks.url("67321");
        HelpLinks.url("67322");
    }
}
