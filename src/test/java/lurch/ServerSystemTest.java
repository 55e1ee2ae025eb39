/*
 * Starts the server once per run() call on a fresh class loader and checks what it prints and what
 * it writes under plugins/ServerSystem. run() joins the given lines as typed input and returns the
 * captured output. has() and count() assert on substrings of that output. Within one test, every
 * run shares the same temporary folder, so files saved by one run are read by the next. Plug-in
 * statics start empty on each run.
 */
package lurch;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.io.Reader;
import java.io.StringReader;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** Each test starts the stand-in server on a temporary folder and types the lines of ../shared/design.md. */
class ServerSystemTest {
	/**
	 * Matches the default Prefix saved to config.yml with each & shown as §; the no-rights text
	 * follows it with no space.
	 */
	static final String PREFIX = "§8[§eSystem§8]§e", NO_RIGHTS = PREFIX + "§cDazu hast du keine Rechte!";
	/**
	 * Console replies carry no "[name] " tag, because the console prints a message as it is.
	 */
	static final String NO_PLAYER = "[ServerSystem] You have to be a Player to do this!";

	/**
	 * JUnit gives each test its own empty folder, so config.yml and commands.yml are created anew
	 * in every test.
	 */
	@TempDir
	File dir;

	/**
	 * No "stop" line is needed: end of input also disables the plug-ins, so the "disabled" line
	 * and saved files are there when run returns.
	 */
	String run(String... lines) throws Exception {
		List<URL> urls = new ArrayList<>();
		for (String path : System.getProperty("java.class.path").split(File.pathSeparator)) urls.add(new File(path).toURI().toURL());
		// a class loader of its own for each start, as a server started anew has: the plug-in's statics begin empty
		ClassLoader loader = new URLClassLoader(urls.toArray(new URL[0]), ClassLoader.getSystemClassLoader().getParent());
		// StandInServer finds plugin.yml and loads the plug-in's main class through the context
		// loader, so it must be set before the server starts.
		Thread.currentThread().setContextClassLoader(loader);
		// The class from the new loader differs from the one this test is compiled against, so it
		// is reached only by reflection and cannot be cast.
		Class<?> server = loader.loadClass("standin.StandInServer");
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		// The server redirects System.out to this auto-flushing UTF-8 stream while it runs, so
		// player, console and event output all land in out in order.
		server.getMethod("run", Reader.class).invoke(server.getConstructor(File.class, PrintStream.class).newInstance(dir, new PrintStream(out, true, "UTF-8")),
				new StringReader(String.join("\n", lines)));
		return out.toString("UTF-8");
	}

	/**
	 * The data folder comes from the plug-in's name in plugin.yml, under plugins/.
	 */
	Path file(String name) { return dir.toPath().resolve("plugins/ServerSystem/" + name); }

	String read(String name) throws Exception { return new String(Files.readAllBytes(file(name)), "UTF-8"); }

	static void has(String out, String... parts) {
		for (String part : parts) assertTrue(out.contains(part), part + " missing in:\n" + out);
	}

	/**
	 * Counts non-overlapping matches: the limit -1 keeps trailing empty parts, so "a|b|" split on
	 * "|" gives 3 parts and a count of 2; quote makes §, [ and / literal.
	 */
	static int count(String out, String part) { return out.split(java.util.regex.Pattern.quote(part), -1).length - 1; }

	@Test
	void startWritesConfigDefaultsAndKeepsEditedValues() throws Exception {
		// With no input the plug-in is only enabled and then disabled, which is enough to write
		// config.yml with its defaults.
		has(run(), "[ServerSystem] System enabled!", "[ServerSystem] System disabled!");
		has(read("config.yml"), "Prefix: '&8[&eSystem&8]&e'", "colored-names: false", "  p1:\n    Name: ExampleAdmin\n    Prefix: '&8[&cCo-Admin&8]&7'");
		// Turns every "false" into "true", which here is only colored-names; the second run must
		// keep the edit rather than write the default back.
		Files.write(file("config.yml"), read("config.yml").replace("false", "true").getBytes("UTF-8"));
		run();
		has(read("config.yml"), "colored-names: true");
	}

	@Test
	void systemInfoReloadAndList() throws Exception {
		String out = run("/system info", "join Alex op", "join Bob", "Alex /system info", "Bob /system reload", "Bob /system", "Alex /system x", "Alex /system reload");
		has(out, NO_PLAYER, "[Alex] §aPlugin by ExampleAdmin - v1.5", "[Bob] " + NO_RIGHTS, "[Bob] §c/system info\n", "[Alex] §c/system reload\n",
				"[Alex] " + PREFIX + "§aServerSystem Config wurde neu geladen!");
		// For a player without rights, the usage list shows the info line but not the reload line.
		assertFalse(out.contains("[Bob] §c/system reload"));
	}

	@Test
	void teamListsStaffOnlineOfflineAndColored() throws Exception {
		String out = run("/team", "join Alex", "Alex /team", "join ExampleAdmin", "Alex /team");
		has(out, NO_PLAYER, "[Alex] §c(Offline)  §r§8[§cCo-Admin§8]§7 §rExampleAdmin", "[Alex] §a(Online)  §r§8[§cCo-Admin§8]§7 §rExampleAdmin");
		// The appended p2 entry lands in the staff section only because the saved file ends inside
		// it, with two-space indentation.
		Files.write(file("config.yml"), (read("config.yml").replace("false", "true") + "  p2:\n    Name: Bob\n    Prefix: '&7[Sup]'\n").getBytes("UTF-8"));
		// With colored-names true, each name is coloured green or red instead of carrying the
		// (Online)/(Offline) tag.
		has(run("join Bob", "Bob /team"), "[Bob] §r§8[§cCo-Admin§8]§7 §cExampleAdmin", "[Bob] §r§7[Sup] §aBob");
	}

	@Test
	void clearChatFromConsoleOrWithPermission() throws Exception {
		String out = run("join Alex", "join Bob system.cc", "Alex /cc", "Bob /cc", "/cc");
		has(out, "[Alex] " + NO_RIGHTS, "[Alex] " + PREFIX + "§eDer Chat wurde geleert von: §aBob", "\n" + PREFIX + "§eDer Chat wurde geleert von: §cConsole");
		// count sees non-overlapping matches, and two blank lines in a row share the \n between
		// them, so in a run of consecutive blank lines to Alex only every other one is counted
		// (three in a row count as two).
		assertEquals(200, count(out, "\n[Alex] \n"));
	}

	@Test
	void quarryAllowAndDenyThroughPex() throws Exception {
		String out = run("join Alex", "join Bob system.sup", "/quarry allow Alex", "Alex /quarry allow Bob", "Bob /quarry", "Bob /quarry give Alex",
				"Bob /quarry deny Alex", "place Alex 964", "Bob /quarry allow Alex", "place Alex 964", "Bob /quarry allow Nobody", "Bob /quarry deny Nobody");
		has(out, NO_PLAYER, "[Alex] " + NO_RIGHTS, "Alex was refused block 964\n", "Alex placed block 964\n");
		// The bare /quarry and the unknown give subcommand each answer with the usage line.
		assertEquals(2, count(out, "[Bob] Use: /quarry (allow/deny) (name)"));
		assertEquals(2, count(out, "[Bob] §cNobody ist nicht online!"));
		// The refusal must come from the deny, before the later allow lets the same block through.
		assertTrue(out.indexOf("refused block 964") < out.indexOf("placed block 964"), out);
	}

	@Test
	void joinBroadcastsAndTabListName() throws Exception {
		String out = run("join Alex op", "join Bob system.team system.meep system.vip", "join Carla_from_Berlin system.dev", "join Dan");
		has(out, "[Alex] §8[§2+§8]§7 Bob", "[Bob] §8[§bTeam§8]§7Keine Angst ab jetzt kann euch§e Bob §7helfen!", "bring ihn nicht zum Absturz Bob!",
				"Alex tab-list name: §cA§8|Alex\n", "Bob tab-list name: §eV§8|Bob\n", "Berlin tab-list name: §bD§8|Carla_from\n", "Dan tab-list name: §7Dan\n");
		assertFalse(out.contains("Absturz Alex") || out.contains("euch§e Dan"), out);
	}

	@Test
	void chatFormatWithPexPrefixAndColourPermission() throws Exception {
		// The % in the message survives because the message is passed as an argument to the
		// format, not put into it; the & codes in the message turn into § only for the player with
		// system.chatcolor.
		has(run("join Alex", "join Bob system.chatcolor", "/pex user Alex prefix &c[Gast]", "Alex hi &a100%", "Bob hi &a100%"),
				"\n§c[Gast]Alex§8>§7hi &a100%\n", "\nBob§8>§7hi §a100%\n");
	}

	@Test
	void placeQuarryOnceAndReactorOnlyWithPermission() throws Exception {
		String out = run("join Alex", "join Bob system.quarry system.reactor", "place Alex 1130", "place Alex 1132", "place Alex 1133", "place Alex 1",
				"place Bob 1133", "place Bob 964", "place Bob 964");
		has(out, "Alex was refused block 1130", "Alex was refused block 1132", "Alex was refused block 1133", "Alex placed block 1\n",
				"Bob placed block 1133", "Bob placed block 964\n", "Bob was refused block 964\n", "[Bob] §cDas kannst du nicht");
		// Each of Alex's three guarded ids brings the message once.
		assertEquals(3, count(out, "[Alex] §cSo ein Pech du kannst keine Draconic Ractor"));
	}

	@Test
	void hilfeAndCommandsShowCommandsFile() throws Exception {
		String out = run("join Alex", "Alex /hilfe", "Alex /commands", "/hilfe");
		has(read("commands.yml"), "&eServerCommands", "&e/commands &7> &eSiehe alle Kommands");
		has(out, "commands.yml not found, creating!", NO_PLAYER, "[Alex] §eServerCommands\n[Alex] §e/commands §7> §eSiehe alle Kommands");
		// Both /hilfe and /commands send the same list.
		assertEquals(2, count(out, "[Alex] §eServerCommands"));
		Files.write(file("commands.yml"), "commands:\n- '&cNeu'\n".getBytes("UTF-8"));
		out = run("join Alex", "Alex /commands");
		has(out, "commands.yml found, loading!", "[Alex] §cNeu");
		assertFalse(out.contains("ServerCommands"), out);
		Files.write(file("commands.yml"), "x: 1\n".getBytes("UTF-8"));
		// Exceptions from handlers and commands are printed into the output, so no "Exception"
		// there means none was thrown for a file without a commands list.
		assertFalse(run("join Alex", "Alex /hilfe").contains("Exception"));
	}

	@Test
	void firstJoinGrantsOneQuarry() throws Exception {
		String out = run("join Alex", "place Alex 964", "place Alex 964", "quit Alex", "join Alex", "place Alex 964");
		// Only the first join grants a quarry: the second place in that session and the one after
		// rejoining are both refused.
		assertEquals(1, count(out, "Alex placed block 964"));
		assertEquals(2, count(out, "Alex was refused block 964"));
		assertEquals(2, count(out, "[Alex] §cDas kannst du nicht weil Du die Quarry schonmal gesetzt hast\n[Alex] §cMelde dich beim Support"));
	}

	@Test
	void tesseractOpsRunsCofhAndDeops() throws Exception {
		String out = run("join Alex", "Alex /tesseract", "Alex /system reload", "/tesseract");
		// The command run while Alex is op is not registered here, so Alex gets Unknown command;
		// the later reload refused with no rights shows that op was taken back.
		has(out, "\nOpped Alex\n[Alex] Unknown command\nDe-opped Alex\n", "[Alex] " + NO_RIGHTS, NO_PLAYER);
	}

	@Test
	void quitBroadcastsTeamAndMeep() throws Exception {
		String out = run("join Alex system.meep system.team", "join Root op", "quit Root", "quit Alex");
		// Alex quits last, so the only copy of Alex's quit line goes to the console, which prints
		// it without a tag after the previous line's newline.
		has(out, "§8[§c-§8]§7 Root", "\n§8[§c-§8]§7 Alex", "\n§8[§bTeam§8]§eAlex §7ist nun fort!");
		assertEquals(1, count(out, "§4ACHTUNG! §cDer ServerError ist wieder weg! Nochmal Glück gehabt!"));
	}
}
