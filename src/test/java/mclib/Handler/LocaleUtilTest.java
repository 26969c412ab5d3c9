/*
 * Writes zh_CN and en_US language files into the plugin's locale folder, then checks that enabling
 * MCLib loads them, announces zh_CN as default and translates keys. A key with no translation, or
 * a language with no file, comes back as the key itself. Item, enchantment, potion and spawn-egg
 * names are built from these keys in the chosen language. The last test checks the heart effect
 * played at a player and a particle packet sent to every online player.
 */
package mclib.Handler;

import static org.junit.jupiter.api.Assertions.*;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import mclib.Handler.LocaleUtil.Lang;
import mclib.TestServer;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.craftbukkit.v1_7_R4.entity.CraftPlayer;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class LocaleUtilTest {

    /** The server's language files, in place before MCLib is enabled. */
    @BeforeAll
    static void languageFiles() throws Exception {
        // The path is relative to the working folder, and @BeforeAll runs before any test method
        // first touches TestServer, which loads the plugin.
        Path dir = Files.createDirectories(Path.of("plugins", "MCLib", "locale"));
        // death.attack.player carries a %2$d specifier so the rewrite to %s can be checked, and
        // en_US holds only two keys.
        Files.writeString(dir.resolve("zh_CN.lang"), String.join("\n", "# 简体中文", "language.name=简体中文", "item.diamondSword.name=钻石剑",
                "item.potion.name=药水", "item.emptyPotion.name=水瓶", "potion.prefix.awkward=粗制的", "potion.prefix.grenade=喷溅型",
                "potion.moveSpeed=迅捷", "potion.moveSpeed.postfix=迅捷药水", "enchantment.damage.all=锋利", "enchantment.durability=耐久",
                "entity.Zombie.name=僵尸", "death.attack.player=%1$s被%2$d杀死了"));
        Files.writeString(dir.resolve("en_US.lang"), "language.name=English\nitem.diamondSword.name=Diamond Sword\n");
    }

    @Test
    void languageFilesAreLoadedAndTheDefaultChosen() {
        TestServer.plugin();
        // zh_CN is picked and reported on the console with its language.name value.
        assertEquals(Lang.zh_CN, LocaleUtil.getDefaultLang());
        assertTrue(TestServer.console.toString().contains("默认语言文件为 zh_CN(简体中文)"));
        assertEquals("Diamond Sword", Lang.en_US.getTranslation("item.diamondSword.name"));
        // Numeric format specifiers become %s.
        assertEquals("%1$s被%2$s杀死了", Lang.zh_CN.getTranslation("death.attack.player"));
        // A language without a file gives the key back.
        assertEquals("language.name", Lang.ja_JP.getTranslation("language.name"));
        // The system locale names a Lang.
        Locale.setDefault(Locale.JAPAN);
        // Locale.JAPAN gives ja_JP, which matchLanguage maps to Lang.ja_JP even though ja_JP has
        // no file.
        assertEquals(Lang.ja_JP, Lang.matchLanguage(LocaleUtil.getSystemLocale()));
    }

    @Test
    void gameNamesAreTranslated() {
        TestServer.plugin();
        // getItemName takes the language as a code string, while the other lookups take a Lang.
        assertEquals("钻石剑", LocaleUtil.getItemName(new ItemStack(Material.DIAMOND_SWORD), "zh_CN"));
        assertEquals("锋利", LocaleUtil.getEnchantment(Enchantment.DAMAGE_ALL, Lang.zh_CN));
        Map<Enchantment, Integer> enchantments = new LinkedHashMap<>();
        enchantments.put(Enchantment.DAMAGE_ALL, 5);
        enchantments.put(Enchantment.DURABILITY, 3);
        // Each entry becomes the translated name, then "Lv", then the level, in the order the
        // LinkedHashMap keeps.
        assertEquals(List.of("锋利Lv5", "耐久Lv3"), LocaleUtil.getEnchantmentList(enchantments, Lang.zh_CN));
        // Speed II (data 2 | 0x20) and its splash form (0x4000).
        assertEquals("迅捷药水 | 迅捷Lv2: 180s", LocaleUtil.getPotion(new ItemStack(Material.POTION, 1, (short) 34), Lang.zh_CN));
        // 16384|64|2 is 16450. The low bits 2 give speed again, 0x40 selects 9600 ticks (480 s),
        // no 0x20 bit leaves level 1, and the splash bit adds the grenade prefix. For 34 above,
        // 32|2 gives 3600 ticks (180 s) at level 2.
        assertEquals("喷溅型 迅捷药水 | 迅捷Lv1: 480s", LocaleUtil.getPotion(new ItemStack(Material.POTION, 1, (short) (16384 | 64 | 2)), Lang.zh_CN));
        // Data 16 has 0 in its low four bits, so there is no effect and no effect text, only the
        // awkward prefix before the plain potion name.
        assertEquals("粗制的 药水", LocaleUtil.getPotion(new ItemStack(Material.POTION, 1, (short) 16), Lang.zh_CN));
        // Data 0 gives the empty-potion name.
        assertEquals("水瓶", LocaleUtil.getPotion(new ItemStack(Material.POTION), Lang.zh_CN));
        // Egg data 54 is looked up as the entity name Zombie, and its key entity.Zombie.name is
        // translated.
        assertEquals("僵尸", LocaleUtil.getMonsterEggType(new ItemStack(Material.MONSTER_EGG, 1, (short) 54), Lang.zh_CN));
        Player player = TestServer.server.join("Steve", new Location(TestServer.world, 0, 64, 0));
        ((CraftPlayer) player).getHandle().locale = "zh_CN";
        // getLocale reads the locale field of the player's server-side handle.
        assertEquals("zh_CN", LocaleUtil.getLocale(player));
    }

    @Test
    void heartsAtThePlayerAndParticlesToEveryone() {
        Player steve = TestServer.server.join("Steve", new Location(TestServer.world, 1, 64, 2));
        Player alex = TestServer.server.join("Alex", new Location(TestServer.world, 5, 64, 5));
        EffectUtil.heart(steve);
        // One effect is recorded, at Steve's coordinates.
        assertEquals(List.of("HEART 1.0 64.0 2.0 10 100"), TestServer.world.getPlayedEffects());
        ParticleUtil.sendParticleToAll(ParticleUtil.HEART, steve.getLocation().add(0, 0.5, 0), 0.1F, 3);
        for (Player player : new Player[]{steve, alex}) {
            // Both players got the same packet: the particle name, the location 0.5 higher, zero
            // offsets, then the 0.1 and 3 passed in.
            assertEquals("[heart 1.0 64.5 2.0 0.0 0.0 0.0 0.1 3]", ((CraftPlayer) player).getHandle().playerConnection.sent.toString());
        }
    }
}
