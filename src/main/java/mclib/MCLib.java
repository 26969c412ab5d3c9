/*
 * Plugin entry point. On enable it records the instance that other classes fetch through
 * getInstance. It then registers BaseRegion for configuration serialization, creates the TPS and
 * time tasks, and registers the listener objects. On disable it cancels the plugin's scheduled
 * tasks.
 */
package mclib;

import mclib.Events.Times.TimeTask;
import mclib.Handler.BaseUtil;
import mclib.Handler.BungeeUtil;
import mclib.Handler.LocaleUtil;
import mclib.Handler.Objects.BaseRegion;
import mclib.Tasks.EventListeners;
import mclib.Tasks.MouseClickTask;
import mclib.Tasks.TPSTask;

import org.bukkit.configuration.serialization.ConfigurationSerialization;
import org.bukkit.plugin.java.JavaPlugin;

public class MCLib extends JavaPlugin{
  private static MCLib instance;

  @Override
  public void onEnable(){
    // Set before start because TimeTask's constructor calls getInstance to schedule itself.
    instance = this;
    try{
      this.start();
    }catch(Exception e){}
  }

  @Override
  public void onDisable(){
    // Cancels every task this plugin scheduled, including TimeTask's repeating task.
    getServer().getScheduler().cancelTasks(this);
  }

  public static MCLib getInstance(){
    return instance;
  }
  
  private void start(){
    ConfigurationSerialization.registerClass(BaseRegion.class);
    new TPSTask();
    new TimeTask();
    this.getServer().getPluginManager().registerEvents(new BungeeUtil(), this);
    if(LocaleUtil.getDefaultLang() != null){
      BaseUtil.info("默认语言文件为 " + LocaleUtil.getDefaultLang() + "(" + LocaleUtil.getDefaultLang().getTranslation("language.name")+")");
    }
    this.getServer().getPluginManager().registerEvents(new EventListeners(), this);
    this.getServer().getPluginManager().registerEvents(new MouseClickTask(), this);
  }
}
