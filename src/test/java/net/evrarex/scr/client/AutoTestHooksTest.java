/*
 * Starts the mod in a separate JVM through the Fabric launcher, with the autotest switches set,
 * and checks the merged output for the log lines those switches turn on. main is what the child
 * JVM runs. It sends an action-bar message and a Polnareff hint, then summons the Requiem stand.
 * For 40 frames it turns the client player toward the stand and presses heavy at frame 20. The
 * test reads the whole output first, then requires exit code 0.
 */
package net.evrarex.scr.client;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.util.List;

import net.arna.jcraft.api.attack.enums.MoveInputType;
import net.arna.jcraft.common.network.c2s.PlayerInputPacket;
import net.arna.jcraft.platform.JComponentPlatformUtils;
import net.evrarex.scr.boss.PolnareffHints;
import net.evrarex.scr.registry.SCRStandTypes;
import net.evrarex.scr.test.TestGame;
import net.minecraft.class_243;
import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_3222;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** Job 79: a development Fabric start with -Dscr.autotest and scr.autotest.* switches (read once, so in a JVM of its own) and what the log shows. */
public class AutoTestHooksTest {
	/** The run in that JVM: an action-bar message, a Polnareff line, then 40 frames looking at the Requiem, which launches a limb. */
	public static void main(String[] args) {
		class_3222 p = TestGame.joinClient("Auto79");
		p.method_7353(class_2561.method_43470("bar for the driver"), true);
		PolnareffHints.say(p, false, "message.jcraft_scr.polnareff.alive");
		JComponentPlatformUtils.getStandComponent(p).setTypeAndSkin(SCRStandTypes.SILVER_CHARIOT_REQUIEM.get(), 0, false);
		PlayerInputPacket.send(MoveInputType.SUMMON, true);
		// The stand's entity id is read once, and each frame looks up the client's copy of the
		// stand by that id.
		int stand = JComponentPlatformUtils.getStandComponent(p).getStand().method_5628();
		class_310 mc = class_310.method_1551();
		for (int i = 0; i < 40; i++) {
			// At frame 20 a full press and release of heavy starts the limb launch, so the frames
			// after it can log the limb.
			if (i == 20) {
				PlayerInputPacket.send(MoveInputType.HEAVY, true);
				PlayerInputPacket.send(MoveInputType.HEAVY, false);
			}
			TestGame.tick(1);
			class_243 to = mc.field_1687.method_8469(stand).method_19538().method_1020(mc.field_1724.method_19538());
			// Yaw comes from the horizontal offset to the stand as atan2(-dx, dz) in degrees. A
			// stand straight along +z (dx 0) gives 0, and one straight along -x (dx -1, dz 0)
			// gives atan2(1, 0) = 90.
			mc.field_1724.method_36456((float) Math.toDegrees(Math.atan2(-to.field_1352, to.field_1350)));
			mc.beginFrame(1f);
		}
		TestGame.stop();
	}

	@Test
	void theActionBarTheAbilityLogAndThePoseLogShowInTheLog(@TempDir File dir) throws Exception {
		// The child reuses the running java executable, or falls back to "java" on the PATH, with
		// the same classpath. Its working directory is the temp folder. Error output is merged
		// into standard output so one stream holds the whole log.
		Process run = new ProcessBuilder(ProcessHandle.current().info().command().orElse("java"), "-Dscr.autotest", "-Dfabric.development=true",
				"-Dscr.autotest.shadowLog=true", "-cp", System.getProperty("java.class.path"), "net.fabricmc.loader.launch.FabricLauncher", AutoTestHooksTest.class.getName())
				.directory(dir).redirectErrorStream(true).start();
		// The output is read to the end before waitFor, so the child cannot stall on a full pipe
		// while the parent waits.
		String log = new String(run.getInputStream().readAllBytes());
		assertEquals(0, run.waitFor(), log);
		// For each line with the actionbar tag, this keeps the text after the "] " that follows
		// "actionbar". The result must be exactly one entry, so the Polnareff line sent through
		// chat must not show up there.
		assertEquals(List.of("bar for the driver"), log.lines().filter(l -> l.contains("[SCR-AUTOTEST actionbar] ")).map(l -> l.substring(l.indexOf("] ", l.indexOf("actionbar")) + 2)).toList(), "action-bar messages only");
		assertTrue(log.contains("INFO net.evrarex.scr.SCRMod - [SCR] Polnareff a Auto79 (chat): He is still out there."), "the ability log at INFO");
		assertTrue(log.contains("[SCR-DEBUG pose] tick=10 state=IDLE"), "SCRDebug's pose log");
		assertTrue(log.contains("[SCR-DEBUG limb] tick="), "and its limb log");
		assertTrue(log.contains("[SCR-SHADOW] jcraft_scr:silver_chariot_requiem"), "scr.autotest.shadowLog");
	}
}
