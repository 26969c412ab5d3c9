/*
 * Lists the server's potion effect types, applies effects to living entities, and resolves an
 * effect type from a name. The name may be a Bukkit effect name or a constant of the nested
 * Chinese-named enum. Lookup first tries the upper-cased name directly, then maps a Chinese name
 * through the enum to its Bukkit name.
 */
package mclib.Handler;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.bukkit.entity.LivingEntity;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

public class PotionUtil {



    public static List<String> getAllPotionTypeName(){
        List<String> list = new ArrayList<>();
        for(PotionEffectType potionType : getAllPotionType()){
            list.add(potionType.getName());
        }
        return list;
    }

    public static List<PotionEffectType> getAllPotionType(){
        return Arrays.asList(PotionEffectType.values());
    }

    /**
     * 一个物体添加药水效果
     * getPotionEffectType("伤害吸收")
     * @param target 目标
     * @param potionEffectType 效果
     * @param level 等级
     * @param dura 持续时间
     */
    public static void addPotionEffect(LivingEntity target, PotionEffectType potionEffectType, int level, int dura) {
        // PotionEffect takes duration before amplifier, so dura is in ticks and level is the
        // amplifier, where 0 means level I; false is Bukkit's force flag.
        target.addPotionEffect(new PotionEffect(potionEffectType, dura, level), false);
    }

    public static PotionEffectType getPotionEffectType(String potionEffectTypeName){
        try{
            PotionEffectType type = PotionEffectType.getByName(potionEffectTypeName.toUpperCase());
            // 英文名找不到时改用中文名查找
            if (type == null)
                throw new IllegalArgumentException(potionEffectTypeName);
            return type;
        }catch (Exception e){
            try{
                // Upper-casing leaves Chinese text unchanged, so "伤害吸收" matches its constant and
                // resolves as "ABSORPTION"; unknown or null names end in null.
                return PotionEffectType.getByName(PotionEffectEnum.valueOf(potionEffectTypeName.toUpperCase()).getText());
            }catch (Exception e2){
                return null;
            }
        }
    }

    public enum PotionEffectEnum {
        伤害吸收("ABSORPTION"),
        失明("BLINDNESS"),
        混乱("CONFUSION"),
        抗性提升("DAMAGE_RESISTANCE"),
        急迫("FAST_DIGGING"),
        防火("FIRE_RESISTANCE"),
        瞬间伤害("HARM"),
        瞬间治疗("HEAL"),
        生命提升("HEALTH_BOOST"),
        饥饿("HUNGER"),
        力量("INCREASE_DAMAGE"),
        隐身("INVISIBILITY"),
        跳跃提升("JUMP"),
        夜视("NIGHT_VISION"),
        中毒("POISON"),
        生命恢复("REGENERATION"),
        饱食("SATURATION"),
        缓慢("SLOW"),
        挖掘疲劳("SLOW_DIGGING"),
        速度("SPEED"),
        水下呼吸("WATER_BREATHING"),
        虚弱("WEAKNESS"),
        凋零("WITHER");

        private final String potionTypeName;
        PotionEffectEnum(String potionTypeName){
            this.potionTypeName = potionTypeName;
        }
        public String getText(){
            return this.potionTypeName;
        }
    }
}
