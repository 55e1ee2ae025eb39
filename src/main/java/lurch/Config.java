/*
 * Registers config defaults (chat prefix, colored-names flag, one sample team entry) and saves
 * config.yml with them copied in, keeping values already present.
 */
package lurch;

public class Config {
	/**
	 * Captured once at class initialisation, so Config must first be used after onEnable has set
	 * main.pl; otherwise this stays null.
	 */
	static main pl = main.pl;





	  public static void loadConfig()
	  {
	    
	    pl.getConfig().addDefault("Prefix", "&8[&eSystem&8]&e");

	    

	    pl.getConfig().addDefault("colored-names", false);

	    pl.getConfig().addDefault("Players.p1.Name", "ExampleAdmin");
	    pl.getConfig().addDefault("Players.p1.Prefix", "&8[&cCo-Admin&8]&7");
	    pl.getConfig().options().copyHeader(true);
	    pl.getConfig().options().copyDefaults(true);
	    pl.saveConfig();
	  }
	}
