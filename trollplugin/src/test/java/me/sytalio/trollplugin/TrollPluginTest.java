/*
 * Exercises the troll command and its listeners end to end. Before each test the static lists are
 * cleared, a Server writing to an in-memory console is built, the plug-in is loaded, and Admin and
 * Bob join. Tests then feed text lines to server.handle through type and compare the printed
 * lines. A line starting with a bracketed name is a message to that player; other lines are the
 * server reporting what happened to a player.
 */
package me.sytalio.trollplugin;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.List;

import me.sytalio.trollplugin.commands.cmdTroll;

import org.bukkit.Server;
import org.bukkit.entity.Arrow;
import org.bukkit.entity.Entity;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.projectiles.BlockProjectileSource;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/**
 * The plug-in loaded through its plugin.yml by the stand-in server, with Admin (op) and Bob online;
 * each test types lines as players and reads what the server prints.
 */
class TrollPluginTest {

	/**
	 * Every plug-in message begins with this prefix, colour codes included, and the text follows
	 * with no space, as in P + "Usage: ...".
	 */
	private static final String P = "§f[§cTroll Plugin§f]";

	/**
	 * Written through a UTF-8 PrintStream and read back as UTF-8 in type, so the section sign in P
	 * survives the round trip.
	 */
	private final ByteArrayOutputStream console = new ByteArrayOutputStream();
	private Server server;

	@BeforeEach
	void start() throws Exception {
		// The troll lists are static and outlive a server in this JVM.
		for (List<String> list : Arrays.asList(cmdTroll.noMove, cmdTroll.noChat, cmdTroll.noHit, cmdTroll.noSee,
				cmdTroll.HighJump, cmdTroll.invis, cmdTroll.DPName)) {
			// Without this, a trick enabled in one test leaks into the next; for example, a
			// leftover noMove entry for Bob would freeze him in every later test.
			list.clear();
		}
		// Autoflush makes each printed line reach the buffer before type reads it.
		server = new Server(new PrintStream(console, true, "UTF-8"));
		server.load(getClass().getClassLoader());
		// Only Admin is made op, so Bob lacks the troll permission unless a test ops him.
		type("join Admin", "op Admin", "join Bob");
	}

	/** What the server prints for these lines. */
	private List<String> type(String... lines) {
		// Resetting drops the join output from start and from earlier calls, so each call returns
		// only its own lines.
		console.reset();
		for (String line : lines) {
			server.handle(line);
		}
		// The \R pattern matches any line break, so \r\n leaves no stray \r. Trailing empty
		// strings are dropped, but empty output still yields one empty string.
		return Arrays.asList(new String(console.toByteArray(), StandardCharsets.UTF_8).split("\\R"));
	}

	@Test
	void bareTrollListsTheUsage() {
		List<String> out = type("Admin /troll");
		// Fifteen usage lines, running from noMove first to setDP last.
		assertEquals(15, out.size());
		assertEquals("[Admin] " + P + "Usage: /troll noMove <PlayerName>", out.get(0));
		assertEquals("[Admin] " + P + "Usage: /troll setDP <PlayerName> <new Name>", out.get(14));
	}

	@Test
	void noMoveStopsMovesUntilCancelled() {
		// The move is cancelled, so Bob stays at the spawn point 0 64 0.
		assertEquals(Arrays.asList("[Admin] " + P + "NoMove for Bob enabled!",
				"Bob's move is cancelled; Bob stays at 0 64 0 yaw 0 pitch 0"),
				type("Admin /troll noMove Bob", "Bob move 5 64 5"));
		assertEquals(Arrays.asList("[Admin] " + P + "NoMove for Bob disabled!", "Bob moves to 5 64 5 yaw 0 pitch 0"),
				type("Admin /troll noMove cancel Bob", "Bob move 5 64 5"));
	}

	@Test
	void oneCancelUndoesATrickEnabledTwice() {
		// Enabling twice and cancelling once leaves the list empty and lets Bob move again.
		List<String> out = type("Admin /troll noMove Bob", "Admin /troll noMove Bob", "Admin /troll noMove cancel Bob",
				"Bob move 3 64 3", "Admin /troll list");
		assertTrue(out.contains("Bob moves to 3 64 3 yaw 0 pitch 0"));
		assertTrue(out.contains("[Admin] " + P + "NoMove: []"));
	}

	@Test
	void noChatSilencesOnlyTheTrolledPlayerUntilCancelled() {
		// Admin's chat reaches both players, while Bob's own chat is dropped before anyone sees
		// it.
		assertEquals(Arrays.asList("[Admin] " + P + "NoChat for Bob enabled!", "Bob's chat is cancelled",
				"[Admin] <Admin> hi", "[Bob] <Admin> hi"),
				type("Admin /troll noChat Bob", "Bob chat hello there", "Admin chat hi"));
		assertEquals(Arrays.asList("[Admin] " + P + "NoChat for Bob disabled!", "[Admin] <Bob> hello there",
				"[Bob] <Bob> hello there"), type("Admin /troll noChat cancel Bob", "Bob chat hello there"));
	}

	@Test
	void getUpLiftsThePlayerAHundredBlocks() {
		// The lift adds 100 to the height: 64 + 100 = 164, with x, z and the view unchanged.
		assertEquals(Arrays.asList("[Admin] " + P + "Bob believes he could fly!", "Bob teleports to 0 164 0 yaw 0 pitch 0"),
				type("Admin /troll getUp Bob"));
	}

	@Test
	void noSeeBlindsUntilCancelled() {
		// The duration and amplifier match what the respawn listener re-applies.
		assertEquals(Arrays.asList("[Admin] " + P + "Bob got blind!", "Bob is given BLINDNESS for 1000000 ticks, amplifier 100"),
				type("Admin /troll noSee Bob"));
		assertEquals(Arrays.asList("[Admin] " + P + "Bob can see again!", "Bob loses BLINDNESS"),
				type("Admin /troll noSee cancel Bob"));
	}

	@Test
	void highJumpBoostsUntilCancelled() {
		assertEquals(Arrays.asList("[Admin] " + P + "Hiiigh Jump for Bob enabled!", "Bob is given JUMP for 1000000 ticks, amplifier 50"),
				type("Admin /troll highJump Bob"));
		assertEquals(Arrays.asList("[Admin] " + P + "Hiiigh Jump for Bob disabled!", "Bob loses JUMP"),
				type("Admin /troll highJump cancel Bob"));
	}

	@Test
	void respawnGivesBackEveryListedEffect() {
		// The list is sliced from the respawn line because the two enabling commands print first.
		// Both effects follow, blindness before jump.
		List<String> out = type("Admin /troll noSee Bob", "Admin /troll highJump Bob", "Bob respawn");
		assertEquals(Arrays.asList("Bob respawns", "Bob is given BLINDNESS for 1000000 ticks, amplifier 100",
				"Bob is given JUMP for 1000000 ticks, amplifier 50"), out.subList(out.indexOf("Bob respawns"), out.size()));
		out = type("Admin /troll noSee cancel Bob", "Admin /troll highJump cancel Bob", "Bob respawn");
		// After both cancels, the respawn line is the last one printed, so no effect is
		// re-applied.
		assertEquals("Bob respawns", out.get(out.size() - 1));
	}

	@Test
	void fakeBanKicksThePlayer() {
		// The kick takes Bob offline, so the next command naming him reports that he cannot be
		// found.
		assertEquals(Arrays.asList("[Admin] " + P + "Bob got fake banned!", "Bob is kicked: You are banned from this server",
				"[Admin] " + P + "The player could not be found"), type("Admin /troll fakeBan Bob", "Admin /troll getUp Bob"));
	}

	@Test
	void listShowsEveryTrickButBlanksForATrolledSender() {
		type("Admin /troll noHit Bob", "Admin /troll setDP Bob Clown");
		assertEquals(Arrays.asList("[Admin] " + P + "NoMove: []", "[Admin] " + P + "NoChat: []", "[Admin] " + P + "NoHit: [Bob]",
				"[Admin] " + P + "NoSee: []", "[Admin] " + P + "Hiiigh Jump: []", "[Admin] " + P + "Invisible: []",
				"[Admin] " + P + "Display Name: [Bob]"), type("Admin /troll list"));
		// The op command prints one line, so the list lines sit one place later: NoHit at index 3
		// instead of 2, Display Name at 7 instead of 6. Bob is trolled, so his entries come back
		// blank.
		List<String> out = type("op Bob", "Bob /troll list");
		assertEquals("[Bob] " + P + "NoHit: []", out.get(3));
		assertEquals("[Bob] " + P + "Display Name: []", out.get(7));
	}

	@Test
	void turnReversesTheViewAndTiltsItUp() {
		// From yaw 0 and pitch 0, the view turns to 180 and tilts up to -40, with the position
		// kept. The teleport is printed before the message.
		assertEquals(Arrays.asList("Bob teleports to 0 64 0 yaw 180 pitch -40", "[Admin] " + P + "Bob got turned!"),
				type("Admin /troll turn Bob"));
	}

	@Test
	void invisHidesFromEveryoneUntilCancelled() {
		// Every online player, Bob included, stops seeing Bob.
		assertEquals(Arrays.asList("[Admin] " + P + "Invisibility for Bob enabled!", "Admin no longer sees Bob", "Bob no longer sees Bob"),
				type("Admin /troll invis Bob"));
		assertEquals(Arrays.asList("[Admin] " + P + "Invisibility for Bob disabled!", "Admin sees Bob again", "Bob sees Bob again"),
				type("Admin /troll invis cancel Bob"));
	}

	@Test
	void pushSetsTheVelocityAlongTheView() {
		// At yaw 0 and pitch 0, Bob looks along +z, so a value of 2 gives velocity 0 0 2.
		assertEquals(Arrays.asList("Bob's velocity is 0 0 2", "[Admin] " + P + "Bob got pushed!"), type("Admin /troll push Bob 2"));
	}

	@Test
	void noHitCancelsHitsAndArrowsUntilCancelled() {
		// Only damage dealt by Bob is cancelled, by hand or by arrow; Admin can still hurt Bob.
		assertEquals(Arrays.asList("[Admin] " + P + "NoHit for Bob enabled!", "The damage to Admin by Bob is cancelled",
				"The damage to Admin by Bob's arrow is cancelled", "Bob is hurt by Admin"),
				type("Admin /troll noHit Bob", "Bob hit Admin", "Bob shoot Admin", "Admin hit Bob"));
		assertEquals(Arrays.asList("[Admin] " + P + "NoHit for Bob disabled!", "Admin is hurt by Bob", "Admin is hurt by Bob's arrow"),
				type("Admin /troll noHit cancel Bob", "Bob hit Admin", "Bob shoot Admin"));
	}

	@Test
	void noHitLeavesDispenserArrowsAndOtherPluginsCancelsAlone() {
		// This arrow's shooter is a block, not a player, so the noHit check must leave the event
		// alone.
		EntityDamageByEntityEvent dispensed = new EntityDamageByEntityEvent(new Arrow(new BlockProjectileSource() {
		}), server.getPlayerExact("Bob"));
		server.getPluginManager().callEvent(dispensed);
		assertFalse(dispensed.isCancelled());
		EntityDamageByEntityEvent byMob = new EntityDamageByEntityEvent(new Entity() {
		}, server.getPlayerExact("Bob"));
		// Cancelled before dispatch; the assertion below shows the listener does not uncancel it.
		byMob.setCancelled(true);
		server.getPluginManager().callEvent(byMob);
		assertTrue(byMob.isCancelled());
	}

	@Test
	void setDPRenamesUntilCancelled() {
		// Cancelling restores Bob's display name to his real name.
		assertEquals(Arrays.asList("[Admin] " + P + "Custom DisplayName for Bob enabled!", "Bob's display name is Clown",
				"[Admin] " + P + "Custom DisplayName for Bob disabled!", "Bob's display name is Bob"),
				type("Admin /troll setDP Bob Clown", "Admin /troll setDP cancel Bob"));
	}

	@Test
	void tooFewWordsGetTheUsageAndChangeNothing() {
		// Each line is one word short, so the full 15-line usage is printed and nothing changes.
		for (String line : new String[] { "Admin /troll noMove", "Admin /troll noMove cancel", "Admin /troll setDP Bob" }) {
			List<String> out = type(line);
			assertEquals(15, out.size(), line);
			assertEquals("[Admin] " + P + "Usage: /troll noMove <PlayerName>", out.get(0), line);
		}
		// An empty DPName confirms that setDP without a new name stored nothing.
		assertTrue(cmdTroll.DPName.isEmpty());
		// A non-numeric push value gets only the push usage line.
		assertEquals(Arrays.asList("[Admin] " + P + "Usage: /troll push <PlayerName> <Value>"), type("Admin /troll push Bob far"));
	}

	@Test
	void anUnknownNameIsNotFound() {
		// Both spellings name no online player, so the enabling path and the cancel path each
		// report not found.
		assertEquals(Arrays.asList("[Admin] " + P + "The player could not be found", "[Admin] " + P + "The player could not be found"),
				type("Admin /troll noSee Nobody", "Admin /troll noSee cancel nobody"));
	}

	@Test
	void aPlayerWithoutThePermissionGetsNoAnswer() {
		// Without the permission Bob's command prints nothing and changes nothing, so Admin still
		// moves.
		assertEquals(Arrays.asList("Admin moves to 1 64 1 yaw 0 pitch 0"), type("Bob /troll noMove Admin", "Admin move 1 64 1"));
	}
}
