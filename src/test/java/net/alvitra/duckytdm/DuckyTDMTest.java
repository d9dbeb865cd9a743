/*
 * Drives the mod through console lines handed to Main.handle and checks the text printed to a
 * captured console. Every test gets a new server on its own temporary world folder and the same
 * setup. Each test then runs batches of lines and asserts substrings of each batch's output. The
 * expectations cover loadout storage and assignment, completion, match settings, ticket counting
 * on respawn, persistence across a restart, and permission refusals.
 */
package net.alvitra.duckytdm;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import net.minecraft.server.Main;
import net.minecraft.server.MinecraftServer;

// Runs console lines on the stand-in server, through the commands and the respawn handler that the
// mod registered on it.
class DuckyTDMTest {
    static {
        // the mod is created once, as Forge does: its event bus is global
        new DuckyTDM();
    }

    /**
     * A new folder for each test, so saved loadouts, settings and matches never carry over between
     * tests; only the restart test reuses it, by building a second server on the same folder.
     */
    @TempDir
    File world;
    /**
     * Both servers in the restart test print here, so output keeps reaching the same buffer after
     * the swap.
     */
    private final ByteArrayOutputStream console = new ByteArrayOutputStream();
    private MinecraftServer server;

    @BeforeEach
    void start() {
        server = new MinecraftServer(world, new PrintStream(console, true));
        // Steve is an operator on red holding 16 bread, and Alex is on blue. The @Steve form makes
        // Steve the sender, so kit is filled from his inventory; kit is then assigned to Alex
        // without being loaded. Steve needs op because non-operators are refused, as the last test
        // expects.
        run("join Steve", "op Steve", "join Alex", "team add red red", "team add blue blue",
            "team join red Steve", "team join blue Alex", "give Steve minecraft:bread 16", "loadout add kit",
            "@Steve loadout replace kit", "loadout use kit Alex");
    }

    // runs the console lines and returns what they printed
    private String run(String... lines) {
        // Clearing first means the returned text holds only this batch's output, not the setup's
        // or an earlier batch's.
        console.reset();
        for (String line : lines) {
            Main.handle(server, line);
        }
        return console.toString();
    }

    private static void assertHas(String output, String... expected) {
        for (String text : expected) {
            // The whole output is the failure message, so a failing check shows everything that
            // was printed.
            assertTrue(output.contains(text), output);
        }
    }

    @Test
    void addCreatesALoadoutOnce() {
        assertHas(run("loadout add tank"), "Created loadout tank");
        assertHas(run("loadout add tank"), "Error: Loadout already exists.");
    }

    @Test
    void removeDeletesTheLoadoutAndItsAssignments() {
        assertHas(run("loadout remove kit"), "Removed loadout kit");
        // Re-adding kit creates a new loadout with the old name; Alex's load failing shows that
        // his assignment was removed along with the loadout.
        assertHas(run("loadout add kit", "loadout load Alex"), "Error: Player has no loadout assigned.");
    }

    @Test
    void unknownLoadoutsFail() {
        // All three commands are expected to fail alike, one error line each and in order.
        assertHas(run("loadout remove tank", "loadout replace tank Alex", "loadout use tank Alex"),
            "Error: Unknown loadout.\nError: Unknown loadout.\nError: Unknown loadout.");
    }

    @Test
    void replaceStoresThePlayersWholeInventory() {
        assertHas(run("give Alex minecraft:dirt 2", "loadout replace kit Alex"), "Updated loadout kit");
        // Alex then holds only the 2 dirt, because the bread went to Steve. kit becomes that
        // single stack, and loading it into Steve replaces his bread.
        assertHas(run("loadout use kit Steve", "loadout load Steve", "inventory Steve"),
            "slot 0: 2 minecraft:dirt", "Steve has 1 stacks");
    }

    @Test
    void useAssignsTheLoadoutToTheSender() {
        // With no player named, the sender Steve is the one assigned, and the reply is expected
        // prefixed with [Steve] instead of printed plain.
        assertHas(run("@Steve loadout use kit", "loadout load Steve"), "[Steve] Steve is now using kit", "Loaded kit");
    }

    @Test
    void loadDropsTheOldInventoryAndGivesTheLoadout() {
        String output = run("give Alex minecraft:dirt 2", "loadout load Alex", "inventory Alex");
        // The 2 dirt are dropped before kit is given, so only the bread stack remains.
        assertHas(output, "Alex dropped 2 minecraft:dirt", "slot 0: 16 minecraft:bread", "Alex has 1 stacks");
    }

    @Test
    void voidItemsLoadsWithoutDropping() {
        // With voiditems on, the old items are expected to vanish without a drop message while the
        // kit still loads.
        assertHas(run("loadout voiditems true"), "VoidItems set to true");
        String output = run("give Alex minecraft:dirt 2", "loadout load Alex", "inventory Alex");
        assertFalse(output.contains("dropped"), output);
        assertHas(output, "slot 0: 16 minecraft:bread");
    }

    @Test
    void aLoadoutNeverFilledEmptiesTheInventory() {
        // tank was added but never replaced, so loading it is expected to clear Steve's 16 bread
        // and leave no stacks.
        assertHas(run("loadout add tank", "loadout use tank Steve", "loadout load Steve", "inventory Steve"),
            "Steve has 0 stacks");
    }

    @Test
    void typingOffersTheLoadoutNames() {
        // A trailing tab asks for completions; with nothing typed after remove, both loadout names
        // are offered.
        assertHas(run("loadout add Tank", "loadout remove \t"), "kit", "Tank");
        // Matching is expected to ignore case: a lower-case t still offers Tank, and kit is left
        // out.
        assertEquals("Tank", run("loadout use t\t").trim());
    }

    @Test
    void ticketCountSetsTheTicketsOfTheNextStart() {
        // 0 is expected to be refused by the argument's minimum, before the command itself runs.
        assertHas(run("duckytdm ticketcount 0"), "Error: Integer must not be less than 1, found 0");
        assertHas(run("duckytdm ticketcount 3", "duckytdm start", "sidebar"), "\u00a7cred: 3", "\u00a79blue: 3");
    }

    @Test
    void loadLoadoutsFalseKeepsInventoriesAtStart() {
        assertHas(run("give Alex minecraft:dirt 2", "duckytdm loadloadouts false"), "TDM loadouts set to false");
        // With loadloadouts false, start is expected to leave Alex's dirt in place instead of
        // loading kit.
        assertHas(run("duckytdm start", "inventory Alex"), "slot 0: 2 minecraft:dirt", "Alex has 1 stacks");
    }

    @Test
    void startGivesTicketsToTeamsWithMembersAndLoadouts() {
        // green has no members, so it is expected to get no tickets and appear nowhere in the
        // output; red and blue each get the default 50.
        String output = run("team add green green", "duckytdm start", "inventory Alex", "sidebar");
        assertHas(output, "Team Death Match started.", "slot 0: 16 minecraft:bread", "Tickets\n",
            "\u00a7cred: 50", "\u00a79blue: 50");
        assertFalse(output.contains("green"), output);
    }

    @Test
    void endAnnouncesTheWinnerAndHidesTheSidebar() {
        // Alex's death costs blue a ticket, but the winner line is expected to name red with its
        // untouched 50.
        assertHas(run("duckytdm start", "kill Alex", "duckytdm end", "sidebar"), "Team red won with 50 tickets left!",
            "Team Death Match ended.", "No objective is shown in the sidebar");
    }

    @Test
    void respawnReloadsTheLoadoutAndCostsATicketUntilOneTeamIsLeft() {
        // With 2 tickets, Alex's first death takes blue to 1 and reloads bread into his cleared
        // inventory. The second death takes blue to 0, which leaves red as the only team and ends
        // the match.
        run("duckytdm ticketcount 2", "duckytdm start");
        assertHas(run("kill Alex", "inventory Alex", "sidebar"), "slot 0: 16 minecraft:bread", "\u00a79blue: 1");
        assertHas(run("kill Alex", "sidebar"), "Team red won with 2 tickets left!", "No objective is shown in the sidebar");
    }

    @Test
    void respawnOutsideAMatchChangesNothing() {
        // Outside a match, a kill only empties Alex and reloads nothing. After the end, killing
        // Steve and ending again must not fail, and the check requires only the first end's winner
        // line.
        assertHas(run("kill Alex", "inventory Alex"), "Alex has 0 stacks");
        assertHas(run("duckytdm start", "kill Alex", "duckytdm end", "kill Steve", "duckytdm end"),
            "Team red won with 50 tickets left!\n");
    }

    @Test
    void ticketsNeverGoBelowZero() {
        // A third team keeps two teams with tickets after blue reaches 0, so no winner is
        // declared, and blue's second death is expected to leave its score at 0 rather than -1.
        run("join Bob", "team add green", "team join green Bob", "duckytdm ticketcount 1", "duckytdm start");
        String output = run("kill Alex", "kill Alex", "sidebar");
        assertHas(output, "\u00a79blue: 0", "Tickets\n");
        assertFalse(output.contains("won"), output);
    }

    @Test
    void aMatchWithNoTicketsLeftEndsWithoutAWinner() {
        // Alex moves to red, leaving blue with no members. With 1 ticket, his death takes red to
        // 0, so no team has tickets and the match is expected to end without a winner.
        String output = run("team join red Alex", "duckytdm ticketcount 1", "duckytdm start", "kill Alex", "sidebar");
        assertHas(output, "No objective is shown in the sidebar");
        assertFalse(output.contains("won"), output);
    }

    @Test
    void settingsLoadoutsAndTheMatchSurviveARestart() {
        run("loadout voiditems true", "duckytdm ticketcount 7", "duckytdm loadloadouts false", "duckytdm start");
        server.stop();
        server = new MinecraftServer(world, new PrintStream(console, true));
        // Players and teams are not carried into the new server, so they are recreated; only blue
        // is added back, yet red's 7 is expected in the sidebar.
        run("join Alex", "team add blue", "team join blue Alex");
        // The kill costs blue one ticket, 7 to 6, and with loadloadouts false it leaves Alex
        // empty.
        assertHas(run("kill Alex", "inventory Alex", "sidebar"), "Alex has 0 stacks", "blue: 6", "red: 7");
        // Alex's kit assignment and voiditems are expected to persist: the single dirt vanishes
        // without a drop and the bread loads.
        String output = run("give Alex minecraft:dirt", "loadout load Alex", "inventory Alex");
        assertFalse(output.contains("dropped"), output);
        assertHas(output, "slot 0: 16 minecraft:bread");
    }

    @Test
    void nonOperatorsAndTheConsolesSelfFormsAreRefused() {
        // Alex is not an operator, so both commands are expected to be hidden from him as unknown.
        assertHas(run("@Alex loadout add tank", "@Alex duckytdm start"),
            "[Alex] Error: Unknown or incomplete command\n[Alex] Error: Unknown or incomplete command");
        // These forms act on the sender, which the console is not a player; both are expected to
        // end in the generic unexpected-error line.
        assertHas(run("loadout load", "loadout replace kit"),
            "Error: An unexpected error occurred trying to execute that command\nError: An unexpected");
    }
}
