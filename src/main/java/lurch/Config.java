package lurch;

public class Config {
	static main pl = main.pl;





	  public static void loadConfig()
	  {
	    String staff1 = "Players.p1.Name";
	    String prefix1 = "Players.p1.Prefix";

	    
	    pl.getConfig().addDefault("Prefix", "&8[&eSystem&8]&e");

	    

	    pl.getConfig().addDefault("colored-names", Boolean.valueOf(false));

	    pl.getConfig().addDefault(staff1, "ExampleAdmin");
	    pl.getConfig().addDefault(prefix1, "&8[&cCo-Admin&8]&7");
	    pl.getConfig().options().copyHeader(true);
	    pl.getConfig().options().copyDefaults(true);
	    pl.saveConfig();
	  }
	}
