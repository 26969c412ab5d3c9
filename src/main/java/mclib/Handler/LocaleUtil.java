/*
 * Translates Minecraft item, potion, enchantment and spawn-egg names into player languages, using
 * .lang files held in memory and server internals reached through reflection. On first use of the
 * class, the static block loads every language file into langMap and picks a default language. It
 * then resolves and caches the internal classes and methods the lookups need. Each lookup turns a
 * Bukkit object into a translation key through those cached methods, then asks a Lang constant to
 * map the key to text. Most lookup failures print a stack trace and return an empty string, or the
 * entries gathered so far.
 */
package mclib.Handler;

import com.google.common.base.Splitter;
import com.google.common.collect.Iterables;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Pattern;

import mclib.MCLib;

import org.bukkit.Bukkit;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

public class LocaleUtil {

	private static Method asNMSCopy;
	private static Class craftItemStackClass;
	private static Class entityTypesClass;
	private static Method getRaw;
	private static Method getItem;
	private static Method getNameMobEffect;
	private static Method getAmplifierMobEffect;
	private static Method getDurationMobEffect;
	private static Method potionBrewerMethod;
	/**
	 * Matches integer and float specifiers with an optional position index and optional width or
	 * precision digits, so loaded values can be rewritten as string specifiers.
	 */
	private static final Pattern formatPattern = Pattern.compile("%(\\d+\\$)?[\\d\\.]*[df]");
	/**
	 * Splits only on the first '=', so "key=a=b" gives the key "key" and the value "a=b".
	 */
	private static final Splitter equalsSplitter = Splitter.on('=').limit(2);
	/**
	 * Maps a language name such as "zh_CN" to its key-to-text table; a language appears here only
	 * if its file was read.
	 */
	private static final HashMap<String, HashMap<String, String>> langMap = new HashMap<>();
	/**
	 * Replaced during loading when no zh_CN file was loaded, and it can end up null.
	 */
	private static Lang defaultLang = Lang.zh_CN;

	public enum Lang {
		af_ZA, ar_SA, bg_BG, ca_ES, cs_CZ, cy_GB, da_DK, de_DE, el_GR, en_AU, en_CA, en_GB, en_PT, en_US, eo_UY, es_AR,
		es_ES, es_MX, es_UY, es_VE, et_EE, eu_ES, fi_FI, fr_CA, fr_FR, ga_IE, gl_ES, he_IL, hi_IN, hr_HR, hu_HU, id_ID,
		is_IS, it_IT, ja_JP, ka_GE, ko_KR, kw_GB, ky_KG, lt_LT, lv_LV, mi_NZ, ms_MY, mt_MT, nb_NO, nl_NL, nn_NO, no_NO,
		pl_PL, pt_BR, pt_PT, qya_AA, ro_RO, ru_RU, sk_SK, sl_SI, sr_SP, sv_SE, th_TH, tlh_AA, tr_TR, uk_UA, vi_VN,
		zh_CN, zh_TW;
		/**
		 * The constant's own name, used as the langMap key and so matching the .lang file name.
		 */
		private final String lang = toString();

		public static Lang matchLanguage(Lang lang) {
			return lang;
		}

		/**
		 * valueOf is exact and case-sensitive, so "zh_cn" or an unlisted locale throws
		 * IllegalArgumentException.
		 */
		public static Lang matchLanguage(String langName) {
			return valueOf(langName);
		}

		public String getTranslation(String field) {
			return getTranslation(lang, field);
		}

		/**
		 * Returns the key itself when this constant's language was not loaded; otherwise HashMap
		 * gives null for a key absent from the table.
		 */
		public String getTranslation(String lang, String field) {
			if (!isAvailable())
				return field;
			return langMap.get(lang).get(field);
		}

		public boolean isAvailable() {
			return langMap.containsKey(lang);
		}
	}

	public enum DynamicPackage {
		MINECRAFT_SERVER {
			public String toString() {
				// 从 CraftBukkit 包名中截取服务端版本号
				return "net.minecraft.server." + Bukkit.getServer().getClass().getPackage().getName().substring(23);
			}
		},
		CRAFTBUKKIT {
			public String toString() {
				return Bukkit.getServer().getClass().getPackage().getName();
			}
		}
	}

	static {
		// Runs after the static field initializers above, so langMap and defaultLang already
		// exist; if any reflective lookup below throws, the stack trace is printed and the fields
		// not yet assigned stay null.
		loadLocaleLanguages();
		try {
			craftItemStackClass = Class.forName(DynamicPackage.CRAFTBUKKIT + ".inventory.CraftItemStack");
			entityTypesClass = Class.forName(DynamicPackage.MINECRAFT_SERVER + ".EntityTypes");
			asNMSCopy = craftItemStackClass.getMethod("asNMSCopy", ItemStack.class);
			try {
				// Prefers a declared getItem; otherwise it scans public no-argument methods whose
				// return type names item.Item, and the last match is kept.
				getItem = asNMSCopy.getReturnType().getDeclaredMethod("getItem");
			} catch (NoSuchMethodException nsme) {
				for (Method m : asNMSCopy.getReturnType().getMethods()) {
					if (m.getParameterTypes().length == 0 && m.getReturnType().toString().contains("item.Item")) {
						getItem = m;
					}
				}
			}
			getRaw = Class.forName(DynamicPackage.CRAFTBUKKIT + ".enchantments.CraftEnchantment")
					.getDeclaredMethod("getRaw", Enchantment.class);
			Class mobEffectClass = Class.forName(DynamicPackage.MINECRAFT_SERVER + ".MobEffect");
			getNameMobEffect = mobEffectClass.getDeclaredMethod("f");
			getAmplifierMobEffect = mobEffectClass.getDeclaredMethod("getAmplifier");
			getDurationMobEffect = mobEffectClass.getDeclaredMethod("getDuration");
			potionBrewerMethod = Class.forName(DynamicPackage.MINECRAFT_SERVER + ".PotionBrewer")
					.getDeclaredMethod("c", int.class);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	public static String getPotion(ItemStack item, String language) {
		return getPotion(item, Lang.matchLanguage(language));
	}

	public static String getPotion(ItemStack item, Lang language) {
		try {
			// Durability zero is answered before any reflection with the empty-potion name.
			if (item.getDurability() == 0) {
				return language.getTranslation("item.emptyPotion.name").trim();
			}
			// asNMSCopy is static, so the receiver argument is ignored and the Bukkit stack is the
			// only real input.
			Object itemStack = asNMSCopy.invoke(ItemStack.class, item);
			String prefix = "";
			// 喷溅药水标志位
			if ((item.getDurability() & 16384) != 0) {
				prefix = language.getTranslation("potion.prefix.grenade").trim() + " ";
			}
			Object itemPotion = getItem.invoke(itemStack);
			List effects = (List) itemPotion.getClass().getDeclaredMethod("g", itemStack.getClass())
					.invoke(itemPotion, itemStack);
			// With no effects, the name is a durability-derived key followed by the item's own
			// name; the splash prefix is not used in this branch.
			if ((effects == null) || (effects.isEmpty())) {
				String potionKey = (String) potionBrewerMethod.invoke(item.getDurability(), item.getDurability());
				return language.getTranslation(potionKey).trim() + " "
						+ language.getTranslation(getItemInternalName(item)).trim();
			}
			// Only the first effect is described; for amplifier 1 and 3600 ticks the text ends in
			// "Lv2: 180s".
			String effectName = (String) getNameMobEffect.invoke(effects.get(0));
			String postfixKey = effectName + ".postfix";
			String potionAttribute = prefix + language.getTranslation(postfixKey).trim() + " | "
					+ language.getTranslation(effectName);
			potionAttribute = potionAttribute + "Lv"
					+ ((Integer) getAmplifierMobEffect.invoke(effects.get(0)) + 1);
			// Dividing ticks by 20 gives whole seconds, so anything under 40 ticks yields at most
			// 1 and the time is left out.
			int duration = (Integer) getDurationMobEffect.invoke(effects.get(0)) / 20;
			if (duration > 1) {
				potionAttribute = potionAttribute + ": " + duration + "s";
			}
			return potionAttribute;
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return "";
	}

	public static String getEnchantment(Enchantment ench, String language) {
		return getEnchantment(ench, Lang.matchLanguage(language));
	}

	public static String getEnchantment(Enchantment ench, Lang language) {
		try {
			// getRaw maps the Bukkit enchantment to the server's object, and the string from its
			// "a" method is the translation key.
			Object enchantment = getRaw.invoke(Enchantment.class, ench);
			return language.getTranslation((String) enchantment.getClass().getMethod("a").invoke(enchantment));
		} catch (NoSuchMethodException | IllegalAccessException | IllegalArgumentException | InvocationTargetException
				| SecurityException ex) {
			ex.printStackTrace();
		}
		return "";
	}

	public static String getMonsterEggType(ItemStack item, String language) {
		return getMonsterEggType(item, Lang.matchLanguage(language));
	}

	public static String getMonsterEggType(ItemStack item, Lang language) {
		try {
			// The egg's durability goes to a static EntityTypes method, and the returned name is
			// wrapped as "entity.<name>.name".
			String entityTypeName = (String) entityTypesClass.getDeclaredMethod("b", int.class)
					.invoke(null, Integer.valueOf(item.getDurability()));
			return language.getTranslation("entity." + entityTypeName + ".name");
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return "";
	}

	public static List<String> getEnchantmentList(Map<Enchantment, Integer> ench, String language) {
		return getEnchantmentList(ench, Lang.matchLanguage(language));
	}

	public static List<String> getEnchantmentList(Map<Enchantment, Integer> ench, Lang language) {
		List<String> stringList = new ArrayList<>();
		try {
			// Each entry reads "<translated name>Lv<level>"; an exception ends the loop, so only
			// entries built before it are returned.
			for (Enchantment enchant : ench.keySet()) {
				Object enchantment = getRaw.invoke(Enchantment.class, enchant);
				stringList.add(language.getTranslation(
						(String) enchantment.getClass().getMethod("a").invoke(enchantment)) + "Lv"
						+ ench.get(enchant));
			}
		} catch (NoSuchMethodException | IllegalAccessException | IllegalArgumentException | InvocationTargetException
				| SecurityException ex) {
			ex.printStackTrace();
		}
		return stringList;
	}

	public static String getItemName(ItemStack item, String language) {
		return getItemName(item, Lang.matchLanguage(language));
	}

	public static String getItemName(ItemStack item, Lang language) {
		return language.getTranslation(getItemInternalName(item));
	}

	public static String getItemInternalName(ItemStack item) {
		String itemName = "";
		try {
			Object itemStack = asNMSCopy.invoke(ItemStack.class, item);
			// The key is the string from the internal stack's "a" method plus ".name".
			itemName = (String) itemStack.getClass().getMethod("a").invoke(itemStack) + ".name";
		} catch (IllegalArgumentException | IllegalAccessException | SecurityException | InvocationTargetException
				| NoSuchMethodException e) {
			e.printStackTrace();
		}
		// If reflection failed, the lower-cased material name is used, e.g. DIAMOND_SWORD gives
		// "diamond_sword".
		return itemName.equals("") ? item.getType().toString().toLowerCase() : itemName;
	}

	public static String getLocale(Player player) {
		try {
			// The locale field of the server-side handle is private, hence setAccessible; any
			// failure yields an empty string.
			Object entityPlayer = player.getClass().getDeclaredMethod("getHandle").invoke(player);
			Field localeField = entityPlayer.getClass().getDeclaredField("locale");
			localeField.setAccessible(true);
			return (String) localeField.get(entityPlayer);
		} catch (IllegalAccessException | NoSuchMethodException | IllegalArgumentException | InvocationTargetException
				| NoSuchFieldException | SecurityException ex) {
			ex.printStackTrace();
		}
		return "";
	}

	private static void loadLocaleLanguages() {
		for (Lang lang : Lang.values()) {
			loadLocaleLanguage(lang.toString());
		}
		if (!langMap.isEmpty()) {
			BaseUtil.info("共加载 §c" + langMap.size() + " §a项语言文件");
		}
		// Fallback order is zh_CN, the system locale, en_US, whichever loaded language the HashMap
		// yields first, then null when nothing loaded.
		if (!defaultLang.isAvailable()) {
			try {
				// An unlisted system locale makes matchLanguage throw; the exception is ignored
				// and zh_CN stays until the en_US check.
				defaultLang = Lang.matchLanguage(getSystemLocale());
			} catch (Exception e) {
			}
			if (!defaultLang.isAvailable())
				defaultLang = Lang.en_US;
			if ((!defaultLang.isAvailable()) && (!langMap.isEmpty())) {
				defaultLang = Lang.matchLanguage(new ArrayList<>(langMap.keySet()).get(0));
			} else if (!defaultLang.isAvailable())
				defaultLang = null;
		}
	}

	public static Lang getDefaultLang() {
		return defaultLang;
	}

	public static String getSystemLocale() {
		Locale locale = Locale.getDefault();
		// Gives a form like "zh_CN", the name of a Lang.
		return locale.getLanguage() + "_" + locale.getCountry();
	}

	private static void loadLocaleLanguage(String lang) {
		try {
			// Reads <data folder>/locale/<lang>.lang as UTF-8; a missing file raises an
			// IOException that is swallowed, so that language stays out of langMap.
			InputStreamReader reader = new InputStreamReader(
					new FileInputStream(MCLib.getInstance().getDataFolder().getCanonicalPath() + File.separator + "locale"
							+ File.separator + lang + ".lang"),
					"UTF-8");
			BufferedReader bufferedReader = new BufferedReader(reader);
			String line;
			HashMap<String, String> map = new HashMap<>();
			while ((line = bufferedReader.readLine()) != null) {
				// Blank lines, lines starting with '#', and lines without '=' are skipped.
				if ((line.isEmpty()) || (line.charAt(0) == '#'))
					continue;
				String[] parts = Iterables.toArray(equalsSplitter.split(line), String.class);
				if ((parts == null) || (parts.length != 2))
					continue;
				String key = parts[0];
				// "%1$d" becomes "%1$s" and "%.2f" becomes "%s", because $1 refers to the captured
				// position index, which may be empty.
				String value = formatPattern.matcher(parts[1]).replaceAll("%$1s");
				map.put(key, value);
			}
			bufferedReader.close();
			reader.close();
			langMap.put(lang, map);
			BaseUtil.info("语言文件 §e" + lang + " §a加载完毕");
		} catch (IOException ex) {
		}
	}

}
