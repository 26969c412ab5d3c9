/*
 * Static helpers shared by the library: GeoIP lookup, class scanning of plugin jars, weighted
 * random draws, block and entity searches, damage-event unwrapping, argument parsing, door state,
 * chance-based and text command execution, scheduling, number parsing with a sentinel error value,
 * permissions and prefixed messages. All state is static: the GeoIP service is opened once when
 * the class loads, and the debug flag gates the logging helpers. The message helpers chain
 * downward, so info(msg) ends in info(plugin, sender, msg), which builds its text through
 * formatMsg. The number parsers and isErrorNumber share the errorNumber sentinel.
 */
package mclib.Handler;

import com.maxmind.geoip.GeoLookupService;

import java.io.File;
import java.io.IOException;
import java.net.URL;
import java.net.URLClassLoader;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.TreeMap;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;
import java.util.logging.Level;
import java.util.logging.Logger;

import mclib.Events.RealEntityDamageByEntityEvent;
import mclib.Handler.Objects.BaseRegion;
import mclib.Libs.ByValueComparator;
import mclib.Libs.MultiChanceDraw;
import mclib.MCLib;
import mclib.Tasks.TPSTask;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Chunk;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.block.BlockState;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;
import org.bukkit.entity.Projectile;
import org.bukkit.event.Event;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.material.MaterialData;
import org.bukkit.material.Openable;
import org.bukkit.plugin.Plugin;
import org.bukkit.util.BlockIterator;

public class BaseUtil {

    /**
     * Stays null when the database file could not be opened, so callers of getGeoIpLookupService
     * must handle null.
     */
    private static GeoLookupService lookupService = null;
    /**
     * Declared before the static block so it is already set if that block logs.
     */
    public static final Logger LOGGER = Logger.getLogger("Minecraft");

    static {
        try {
            // The relative path resolves against the server process's working directory, so the
            // file is expected at lib/GeoLite2-City.mmdb there.
            lookupService = new GeoLookupService(new File("lib" + File.separator + "GeoLite2-City.mmdb"));
        } catch (IOException ex) {
            // Only logs when debug mode is on, and debugMode is still false while the class is
            // initialising, so an open failure here is silent and only shows as a null service.
            debug(Level.SEVERE, null, ex);
        }
    }

    /**
     * Returned by getInt, getLong and getDouble when parsing fails, and checked by isErrorNumber;
     * it is public and not final, so assigning it changes what those methods return and detect.
     */
    public static int errorNumber = -2046593876;

    public static GeoLookupService getGeoIpLookupService() {
        return lookupService;
    }

    public static double getTPS() {
        return TPSTask.getTPS();
    }

    public static Set<Class<?>> getAllClassesFromJarFile(Plugin plugin) {
        // Assumes the jar sits beside the data folder and is named after the plugin: a data folder
        // plugins/Foo gives plugins/Foo.jar.
        return getAllClassesFromJarFile(plugin.getDataFolder().getParentFile().getAbsolutePath() + File.separator + plugin.getName() + ".jar");
    }

    /**
     * Loads every .class entry through a new class loader over the jar. The first class that fails
     * to load ends the scan, and the classes gathered up to then are returned.
     */
    public static Set<Class<?>> getAllClassesFromJarFile(String jarPath) {
        Set<Class<?>> classes = new LinkedHashSet<>();

        // The jar file is closed at the end; the class loader stays open for the classes it loaded.
        try (JarFile jarFile = new JarFile(new File(jarPath))) {
            URL url = new URL("file:" + jarPath);
            URLClassLoader loader = new URLClassLoader(new URL[]{url});

            Enumeration<JarEntry> es = jarFile.entries();

            while (es.hasMoreElements()) {
                JarEntry jarEntry = es.nextElement();
                String name = jarEntry.getName();
                if (name != null && name.endsWith(".class")) {
                    //获取类名
                    Class c = loader.loadClass(name.replace("/", ".").substring(0, name.length() - 6));
                    classes.add(c);
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return classes;
    }

    /**
     * Picks one element with probability proportional to its getChance(); null or empty input
     * returns null.
     */
    public static <T> T lottery(List<? extends MultiChanceDraw> orignalRates) {
        if (orignalRates == null || orignalRates.isEmpty()) {
            return null;
        }
        int size = orignalRates.size();
        double sumRate = 0D;
        for (MultiChanceDraw rate : orignalRates) {
            sumRate += rate.getChance();
        }

        // Holds the running totals normalised to fractions of the sum, so the last one is 1.0.
        // Example: chances 1 and 3 give 0.25 and 1.0.
        List<Double> sortOrignalRates = new ArrayList<>(size);
        Double tempSumRate = 0D;
        for (MultiChanceDraw rate : orignalRates) {
            tempSumRate += rate.getChance();
            sortOrignalRates.add(tempSumRate / sumRate);
        }

        double nextDouble = Math.random();
        // The random value is inserted among the cumulative fractions and sorted; its index is
        // then the index of the first element whose cumulative fraction exceeds it. With 0.25 and
        // 1.0, a draw of 0.6 lands at index 1 and picks the second element, and 0.1 lands at index
        // 0.
        sortOrignalRates.add(nextDouble);
        Collections.sort(sortOrignalRates);
        return (T) orignalRates.get(sortOrignalRates.indexOf(nextDouble));
    }

    public static int rand(int max) {
        // Returns 0 to max-1; max must be positive or Random.nextInt throws.
        return new Random().nextInt(max);
    }

    public static List<Entity> getEntitysByType(List<Entity> entitys, EntityType type) {
        List<Entity> result = new ArrayList<>();
        for (Entity entity : entitys) {
            if (entity.getType() == type) {
                result.add(entity);
            }
        }
        return result;
    }

    /**
     * Returns every living entity in each chunk crossed by the sight line, not only the entities
     * on the line itself, minus those passed in ignore.
     */
    public static List<LivingEntity> getEntitiesLookingAt(Location origin, double length, LivingEntity... ignore) {
        ArrayList<Chunk> chunks = new ArrayList<>();
        // Walks ceil(length) blocks from the origin's eye line, so a length of 2.5 walks 3 blocks.
        BlockIterator iterator = new BlockIterator(origin, 0.0D, (int) Math.ceil(length));
        while (iterator.hasNext()) {
            Chunk chunk = iterator.next().getChunk();
            // A chunk is collected once even when several blocks on the line fall inside it, so no
            // entity is added twice.
            if (!chunks.contains(chunk)) {
                chunks.add(chunk);
            }
        }

        ArrayList<LivingEntity> entities = new ArrayList<>();
        for (Chunk chunk : chunks) {
            for (Entity e : chunk.getEntities()) {
                if (e instanceof LivingEntity && (ignore.length == 0 || Arrays.asList(ignore).contains(e) == false)) {
                    entities.add((LivingEntity) e);
                }
            }
        }
        return entities;
    }

    public static List<Entity> getNearbyEntities(Entity entity, double radius) {
        // The vertical search half-size is fixed at 256, so the result is effectively a column of
        // the given horizontal radius.
        return entity.getNearbyEntities(radius, 256, radius);
    }

    /**
     * Covers a cube of side 2*radius+1 around the location (radius 1 gives 27 blocks). When
     * setBlockType is non-null, each block that is not ignored is changed to that type before it
     * is returned.
     */
    public static ArrayList<Block> getNearbyBlocks(Location location, int radius, Material setBlockType, Material... ignoreBlockType) {
        ArrayList<Block> blocks = new ArrayList<>();
        Block block = location.getBlock();
        Block relative;
        for (int x = -radius; x <= radius; x++) {
            for (int y = -radius; y <= radius; y++) {
                for (int z = -radius; z <= radius; z++) {
                    relative = block.getRelative(x, y, z);
                    // The ignore test reads the type before any setType call, so ignored blocks
                    // are neither changed nor returned.
                    if (ignoreBlockType.length == 0 || Arrays.asList(ignoreBlockType).contains(relative.getType()) == false) {
                        if (setBlockType != null) {
                            relative.setType(setBlockType);
                        }
                        blocks.add(relative);
                    }
                }
            }
        }
        return blocks;
    }

    public static ArrayList<Block> getBlocksInArea(Location loc1, Location loc2, Material setBlockType, Material... ignoreBlockType) {
        ArrayList<Block> blocks = new ArrayList<>();
        // The loops use the region's minimum and maximum corners, so the two locations can be
        // given in either order and both bounds are inclusive.
        BaseRegion region = new BaseRegion(loc1, loc2);
        Block block;
        for (int x = region.getMinimumX(); x <= region.getMaximumX(); x++) {
            for (int y = region.getMinimumY(); y <= region.getMaximumY(); y++) {
                for (int z = region.getMinimumZ(); z <= region.getMaximumZ(); z++) {
                    block = region.getWorld().getBlockAt(x, y, z);
                    if (ignoreBlockType.length == 0 || Arrays.asList(ignoreBlockType).contains(block.getType()) == false) {
                        if (setBlockType != null) {
                            block.setType(setBlockType);
                        }
                        blocks.add(block);
                    }
                }
            }
        }
        return blocks;
    }

    /**
     * For arrow or other projectile damage this yields the shooter, not the projectile; it returns
     * null for damage that no entity caused.
     */
    public static Entity getKiller(EntityDamageEvent e) {
        RealEntityDamageByEntityEvent event = BaseUtil.parseEntityDamageByEntityEvent(e);
        if (event != null) {
            return event.getDamager();
        }
        return null;
    }

    public static RealEntityDamageByEntityEvent parseEntityDamageByEntityEvent(EntityDamageEvent e) {
        if (e != null && e instanceof EntityDamageByEntityEvent) {
            Entity damager = ((EntityDamageByEntityEvent) e).getDamager();
            Projectile projectile = null;
            // The damager is replaced by the shooter and the projectile is kept separately, so the
            // returned event names the real attacker and still carries the projectile.
            if (damager instanceof Projectile) {
                Projectile launcher = (Projectile) damager;
                damager = launcher.getShooter();
                projectile = launcher;
            }
            return new RealEntityDamageByEntityEvent(damager, e.getEntity(), projectile, e.getCause(), e.getDamage());
        }
        return null;
    }

    /**
     * Splits on spaces, so "a b:c:d e:" gives {a=null, b="c:d", e=null}: the value is the text
     * after the first colon.
     * An empty string yields an empty map. Repeated keys keep the last value.
     */
    public static Map<String, String> getArgsMap(String args) {
        Map<String, String> argsMap = new HashMap<>();

        if (!args.isEmpty()) {
            String key, value;
            // Consecutive spaces produce empty pieces, and each stores an empty key with a null
            // value.
            String[] sp = args.split(" ");
            for (String str : sp) {
                if (str.contains(":")) {
                    key = str.substring(0, str.indexOf(':'));
                    // The value starts after the first colon, so "b:c:d" gives key "b" and value
                    // "c:d", while "b:" gives a null value.
                    value = str.substring(key.length() + 1);
                    if (value.isEmpty()) {
                        value = null;
                    }
                } else {
                    key = str;
                    value = null;
                }
                argsMap.put(key, value);
            }
        }

        return argsMap;
    }

    /**
     * Array form of getArgsMap.
     */
    public static Map<String, String> getArgsMap(String args[]) {
        Map<String, String> argsMap = new HashMap<>();
        String key, value;
        for (String str : args) {
            if (str.contains(":")) {
                key = str.substring(0, str.indexOf(':'));
                value = str.substring(key.length() + 1);
                if (value.isEmpty()) {
                    value = null;
                }
            } else {
                key = str;
                value = null;
            }

            // A later repeat of a key overwrites the earlier value.
            argsMap.put(key, value);
        }
        return argsMap;
    }

    /**
     * 设置门的开关
     *
     * @param door
     * @param open
     */
    public static boolean setOpen(Block door, boolean open) {
        BlockState state = door.getState();
        // Blocks whose material data does not implement Openable are left untouched and give
        // false.
        if (!(state.getData() instanceof Openable)) {
            return false;
        }
        Openable om = (Openable) state.getData();
        om.setOpen(open);
        // The BlockState is a snapshot, so the changed data only reaches the world through
        // update().
        state.setData((MaterialData) om);
        state.update();
        return true;
    }

    /**
     * 检测门的开关
     *
     * @param b
     * @return
     */
    public static boolean isOpen(Block b) {
        // Any block whose data is not Openable reads as closed.
        if (b.getState().getData() instanceof Openable) {
            Openable om = (Openable) b.getState().getData();
            return om.isOpen();
        } else {
            return false;
        }
    }

    public static boolean isDoorBlock(Block b) {
        // Only these three materials count; other door and gate types return false.
        return b.getType() == Material.WOODEN_DOOR || b.getType() == Material.TRAP_DOOR || b.getType() == Material.FENCE_GATE;
    }

    public static boolean breakBlock(Block b, Player p) {
        // Fires a BlockBreakEvent so other listeners can veto; the block itself is not broken
        // here, and the result only tells whether the event was left uncancelled.
        BlockBreakEvent event = new BlockBreakEvent(b, p);
        Bukkit.getServer().getPluginManager().callEvent(event);
        return !event.isCancelled();
    }

    public static String colorCode(String text) {
        // Turns '&' codes into section-sign colour codes, so "&aHi" becomes green "Hi".
        return ChatColor.translateAlternateColorCodes('&', text);
    }

    public static String colorCut(String text) {
        return ChatColor.stripColor(text);
    }

    /**
     * 按几率执行指令，几率写在"&lt;几率&gt;"之后，多条指令用"|||"分隔
     *
     * @param cmd
     * @param player
     */
    public static boolean excuteCommandWithChance(String cmd, Player player) {
        // Example: "say a|||say b<几率>0.25" runs both commands together with a 25% chance. Text
        // after a second chance marker is ignored.
        String cmds[] = cmd.split("<几率>");
        if (cmds.length > 1) {
            double chance = getDouble(cmds[1]);
            // rand(10000000) gives 0 to 9999999, so a chance of 0.25 runs only when the draw is
            // below 2500000. A chance of 1 or more always runs, 0 or less never runs, and an
            // unparsable chance becomes the negative errorNumber, so it never runs.
            if (rand(10000000) >= chance * 10000000) {
                return false;
            }
        }
        // Splits on the literal "|||"; the pipes are escaped because split takes a regular
        // expression. Returns false only when the chance roll skips the commands.
        cmds = cmds[0].split("\\|\\|\\|");
        for (String line : cmds) {
            excuteCommand(line, player);
        }
        return true;
    }

    /**
     * 执行文本化指令，和配置文件中可能出现的格式
     *
     * @param cmd
     * @param player
     */
    public static void excuteCommand(String cmd, Player player) {
        boolean consoleExcute = false;
        boolean opExcute = false;
        // "c:" runs the command from the console, "op:" runs it as the player with operator rights
        // for the call, and no prefix runs it as the player.
        if (cmd.startsWith("c:")) {
            consoleExcute = true;
            cmd = cmd.replaceFirst("c:", "");
        } else if (cmd.startsWith("op:")) {
            opExcute = true;
            cmd = cmd.replaceFirst("op:", "");
        }
        if (cmd.startsWith("/")) {
            cmd = cmd.replaceFirst("/", "");
        }
        // Every "@p" becomes the player's name, so the player is needed even for console commands.
        cmd = cmd.replaceAll("@p", player.getName());
        if (consoleExcute) {
            Bukkit.getServer().dispatchCommand(Bukkit.getConsoleSender(), cmd);
        } else if (opExcute) {
            boolean isOP = player.isOp();
            // Restores the previous op flag afterwards, also when the command throws.
            player.setOp(true);
            try {
                // Sent through chat with a leading slash so the command goes through the server's
                // normal command handling for this player.
                player.chat("/" + cmd);
            } finally {
                player.setOp(isOP);
            }
        } else {
            player.chat("/" + cmd);
        }
    }

    /**
     * 同步延迟调用
     *
     * @param runnable 待行方法
     * @return
     */
    public static int runSyncDelayRepeatingTask(Runnable runnable, long delay, long repeat) {
        // Delay and period are in server ticks; the returned id is the scheduler's task id.
        return Bukkit.getScheduler().scheduleSyncRepeatingTask(MCLib.getInstance(), runnable, delay, repeat);
    }

    /**
     * 同步延迟调用
     *
     * @param runnable 待行方法
     * @return
     */
    public static int runSyncDelayTask(Runnable runnable) {
        // A delay of zero still defers the runnable to a later tick on the main thread rather than
        // running it now.
        return runSyncDelayTask(runnable, 0L);
    }

    /**
     * 同步延迟调用
     *
     * @param runnable 待行方法
     * @param delay 延迟 mc tick
     * @return
     */
    public static int runSyncDelayTask(Runnable runnable, long delay) {
        return Bukkit.getScheduler().scheduleSyncDelayedTask(MCLib.getInstance(), runnable, delay);
    }

    /**
     * 同步调用事件
     *
     * @param <T>
     * @param event 事件类型
     * @return
     */
    public static <T extends Event> T callEvent(T event) {
        Bukkit.getServer().getPluginManager().callEvent(event);
        // Returns the same event object so the caller can read cancellation or fields that
        // listeners changed.
        return event;
    }

    /**
     * 在主线程中同步调用事件
     *
     * @param event 事件类型
     */
    public static void callEventSyncThread(Event event) {
        // Returns at once; listeners run later on the main thread, so the caller cannot see their
        // outcome.
        BaseUtil.runSyncDelayTask(new Runnable() {
            @Override
            public void run() {
                Bukkit.getPluginManager().callEvent(event);
            }
        });
    }

    public static boolean isPluginEnabled(String pluginName) {
        Plugin plugin = Bukkit.getPluginManager().getPlugin(pluginName);
        // A plugin that is loaded but disabled counts as not enabled.
        return plugin != null && plugin.isEnabled();
    }

    public static boolean isErrorNumber(Double number) {
        // Matches the failure value of getInt, getLong and getDouble or getByte's -124; an input
        // that genuinely parses to either value is reported the same way.
        return number == errorNumber || number == -124;
    }

    public static byte getByte(String str) {
        try {
            return Byte.valueOf(str);
        } catch (Exception e) {
            // Also returned for text outside the byte range, since Byte.valueOf throws there.
            return -124;
        }
    }

    public static long getLong(String str) {
        try {
            return Long.valueOf(str);
        } catch (Exception e) {
            return errorNumber;
        }
    }

    public static int getInt(String str) {
        try {
            return Integer.valueOf(str);
        } catch (Exception e) {
            return errorNumber;
        }
    }

    public static double getDouble(String str) {
        try {
            return Double.valueOf(str);
        } catch (Exception e) {
            return errorNumber;
        }
    }

    /**
     * 转为字符串时不使用科学计数法
     *
     * @param number
     * @return
     */
    public static String notUseScientificNotation(Number number) {
        // Uses the default locale's format with grouping off, so 12345678.9 prints as
        // "12345678.9"; the default keeps at most three fraction digits, so 1.23456 prints as
        // "1.235".
        NumberFormat nf = NumberFormat.getInstance();
        nf.setGroupingUsed(false);
        return nf.format(number);
    }

    /**
     * 排序一段记录，使其反过来从数字最大的排到数字最小的
     *
     * @param map 待排序的键值对
     * @return 排序完成后的键值对ArrayList集合
     */
    public static ArrayList<Map.Entry<?, ? extends Number>> sortMapReverse(TreeMap<?, ? extends Number> map) {
        ArrayList<Map.Entry<?, ? extends Number>> list = new ArrayList<>(map.entrySet());// 把键值对放进列表里
        ByValueComparator bvc = new ByValueComparator(map);
        // The list holds the map's entries, so only their order in the list changes; that order
        // comes entirely from ByValueComparator built over the same map.
        Collections.sort(list, bvc);

        return list;
    }

    //<editor-fold defaultstate="collapsed" desc="Command">
    /**
     * 和bukkit中用的差不多，但是增加了是不是玩家的检测，会通知那些给控制台发消息的，嘿嘿
     *
     * @param sender 发送这个特殊的信息的
     * @return 发送者是不是玩家
     */
    public static boolean isPlayer(CommandSender sender) {
        if (sender instanceof Player) {
            return true;
        }
        // The notice goes to the sender with the MCLib prefix.
        BaseUtil.info(sender, MsgUtil.isntPlayer.getText());
        return false;
    }

    /**
     * 同hasPermNoNotice()，但没有权限时会通知发送者。
     *
     * @param plugin 命令 需要提供权限的 插件
     * @param sender 发送这个特殊的信息的
     * @param perm 权限点，不需要写profix
     * @return 发送者是否有权限
     */
    public static boolean hasPerm(Plugin plugin, CommandSender sender, String perm) {
        if (BaseUtil.hasPermNoNotice(plugin, sender, perm)) {
            return true;
        }
        info(plugin, sender, MsgUtil.noPerm.getText());
        return false;
    }

    /**
     * 在bukkit原有的基础上增加了自动获取提交权限插件，但是不自动信息检测。
     *
     * @param plugin 命令 需要提供权限的 插件
     * @param sender 发送这个特殊的信息的
     * @param perm 权限点
     * @return 发送者是否有权限
     */
    public static boolean hasPermNoNotice(Plugin plugin, CommandSender sender, String perm) {
        // The node is the lowercased plugin name, a dot and perm: plugin "MCLib" with "admin"
        // checks "mclib.admin". A null plugin checks ".admin".
        return sender.hasPermission((plugin != null ? plugin.getName().toLowerCase() : "") + "." + perm);
    }

    public static String formatMsg(Plugin plugin, String msg) {
        // Wraps the plugin's prefix in red brackets with gold text and shows the message in green.
        return "§c[§6" + plugin.getDescription().getPrefix() + "§c]§a " + msg;
    }

    /**
     * 默认以MCLib的前缀向控制台发送一段Info
     *
     * @param msg
     */
    public static void info(String msg) {
        info(MCLib.getInstance(), msg);
    }

    /**
     * 默认以MCLib的前缀向指定的人发送一段消息
     *
     * @param sender
     * @param msg
     */
    public static void info(CommandSender sender, String msg) {
        // A null sender is ignored.
        if (sender != null) {
            info(MCLib.getInstance(), sender, msg);
        }
    }

    /**
     * 往提供插件的控制台输出对话信息
     *
     * @param plugin 这是个很需要的东西，用于获取前缀。
     * @param msg
     */
    public static void info(Plugin plugin, String msg) {
        // Sends to the console through the same formatting as player messages.
        info(plugin, Bukkit.getConsoleSender(), msg);
    }

    /**
     * 向指定的人提供一个消息
     *
     * @param plugin 消息包装器
     * @param sender 指定玩家
     * @param msg 消息
     */
    public static void info(Plugin plugin, CommandSender sender, String msg) {
        if (sender != null) {
            sender.sendMessage(BaseUtil.formatMsg(plugin, msg));
        }
    }
    //</editor-fold>

    //<editor-fold defaultstate="collapsed" desc="debug">
    private static boolean debugMode = false;

    public static void setDebugMode(boolean debug) {
        debugMode = debug;
    }

    public static boolean isDebugMode() {
        return debugMode;
    }

    public static void debug(Level level, String msg) {
        // Nothing is logged while debug mode is off, which is the default.
        if (isDebugMode()) {
            LOGGER.log(level, msg);
        }
    }

    public static void debug(Level level, String msg, Object object) {
        if (isDebugMode()) {
            LOGGER.log(level, msg, object);
        }
    }
    //</editor-fold>
}
