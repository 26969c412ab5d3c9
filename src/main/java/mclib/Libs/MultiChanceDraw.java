package mclib.Libs;

/**
 * 可按几率抽取的物品, for BaseUtil.lottery: each is drawn by its share of the summed chances.
 */
public interface MultiChanceDraw {
    /**
     * A chance of 0 is never drawn. Chances need not add up to 1.
     */
    double getChance();
}
