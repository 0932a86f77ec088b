/*
 * Each test starts the game in a separate JVM through FabricLauncher, with this class's main in
 * place of the game, the current classpath, and the temporary folder as working directory. It then
 * reads the values main prints. The first test checks that a fresh start writes the defaults, and
 * that a second start keeps a valid edit, rejects another and writes back a missing line. The
 * second checks that a file that cannot be read leaves the defaults in use and its bytes
 * untouched.
 */
package net.evrarex.scr.config;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import net.evrarex.scr.SCRConfig;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** Job 7: the TOML config as fresh Fabric starts (a new JVM each, working in a temporary game folder) read and write it. */
public class SCRConfigTest {
	/**
	 * JUnit gives each test its own empty folder, so every test begins with no config file.
	 */
	@TempDir
	Path game;

	/** Run by the loader in place of the game: prints what the started config holds. */
	public static void main(String[] args) {
		System.out.println("config health=" + SCRConfig.get(SCRConfig.BOSS_HEALTH) + " mob_cap=" + SCRConfig.get(SCRConfig.ROME_MOB_CAP));
	}

	private String start() throws Exception {
		Process process = new ProcessBuilder(Path.of(System.getProperty("java.home"), "bin", "java").toString(), "-cp", System.getProperty("java.class.path"),
				"net.fabricmc.loader.launch.FabricLauncher", SCRConfigTest.class.getName()).directory(game.toFile()).redirectErrorStream(true).start();
		// All output is read before waitFor, so a child that writes a lot cannot block on a full
		// pipe; the output also serves as the failure message for a non-zero exit code.
		String out = new String(process.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
		assertEquals(0, process.waitFor(), out);
		// Falls back to the whole output when no "config " line appears, so a mismatch shows
		// everything the run printed.
		return out.lines().filter(l -> l.startsWith("config ")).findFirst().orElse(out);
	}

	private Path common() { return game.resolve("config/jcraft_scr-common.toml"); }

	@Test
	void aFirstStartWritesTheDefaultsAndTheNextReadsEditsAndMendsTheRest() throws Exception {
		assertEquals("config health=500 mob_cap=14", start());
		String toml = Files.readString(common());
		assertTrue(toml.startsWith("[boss]\n\t#Boss health with one player.\n\t#Range: 50 ~ 5000\n\thealth = 500\n"), toml);
		assertTrue(toml.contains("\n[laptop]\n"), toml);

		// The second start reports health 777 but mob_cap 14, and afterwards the file equals the
		// first file with only health changed: the rejected 99 is reset and the removed
		// stand_chance line is written back.
		Files.writeString(common(), toml.replace("health = 500", "health = 777").replace("mob_cap = 14", "mob_cap = 99").replace("\tstand_chance = 1.0\n", ""));
		assertEquals("config health=777 mob_cap=14", start());
		assertEquals(toml.replace("health = 500", "health = 777"), Files.readString(common()));
	}

	@Test
	void anUnreadableFileIsKeptAndTheDefaultsAreUsed() throws Exception {
		byte[] bad = {'[', 'b', 'o', 's', 's', ']', '\n', 'h', 'e', 'a', 'l', 't', 'h', ' ', '=', ' ', '9', '0', '0', '\n', (byte) 0xFF, (byte) 0xFE};
		Files.createDirectories(common().getParent());
		Files.write(common(), bad);
		assertEquals("config health=500 mob_cap=14", start());
		// The file holding health = 900 followed by the two trailing bytes yields the default 500,
		// and it must keep exactly the bytes written above.
		assertArrayEquals(bad, Files.readAllBytes(common()));
	}
}
