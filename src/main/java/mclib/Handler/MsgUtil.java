/*
 * Holds fixed player-facing message texts, some starting with § color codes, each read back
 * through getText.
 */
package mclib.Handler;

public enum MsgUtil {
    noPerm("§c你没有权限这么做"),
    isntPlayer("§c必须是玩家才能这么做"),
    confLoaded("配置加载完毕"),

    reciveMoney("你的资产增加了§6$"),
    spendMoney("你的资产减少了§6$"),
    noEnoughMoney("你的资产不足§6$");
    private final String text;

    MsgUtil(String text){
        this.text = text;
    }

    public String getText() {
        return text;
    }
}
