/*
 * Drives the stub server through console-style lines and asserts on everything printed, which the
 * stub senders write to standard output as "[name] text". Each test starts a fresh server on a
 * temporary plugins folder with four joined players. Helpers reset the buffer per call, so a
 * result holds only that call's output.
 */
package DraneNor;

import static org.junit.jupiter.api.Assertions.*;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;

import org.bukkit.Bukkit;
import org.bukkit.Server;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class AReportTest {

    static final String ALERT = "[Staff] §cAl reported Bob: ";
    static final String SOUND = "[Staff] sound: BLOCK_NOTE_BLOCK_PLING";
    static final String REPORT = "Al /areport Bob abc";
    final ByteArrayOutputStream out = new ByteArrayOutputStream();
    @TempDir
    Path plugins;

    @BeforeEach
    void start() throws Exception {
        System.setOut(new PrintStream(out));
        Server.start(plugins);
        // Al may report; Bob has no permissions; Staff only gets alerts; Mod cannot be reported
        // and skips the cooldown.
        run("join Al alphareports.report alphareports.help", "join Bob", "join Staff alphareports.receive.alerts",
            "join Mod alphareports.report alphareports.bypass.reports.fromother alphareports.bypass.cooldown");
    }

    String run(String... lines) {
        out.reset();
        for (String line : lines) {
            Bukkit.getServer().run(line);
        }
        return out.toString();
    }

    void check(String firstLine, String line) {
        // Compares only the first line, e.g. the sound cue that opens a successful report.
        assertEquals(firstLine, run(line).split("\n")[0]);
    }

    void setConfig(String from, String to) throws Exception {
        // Edits the config copied on enable as text, replacing every match, then reloads.
        Path config = plugins.resolve("AReport/config.yml");
        Files.writeString(config, Files.readString(config).replace(from, to));
        assertEquals("[console] §aReloaded.\n", run("console /areport reload"));
    }

    @Test
    void help() {
        check("[Al] §6/areport <player> [reason]§7, §6help§7, §6reload", "Al /areport help");
        check("[Bob] §cNo permission.", "Bob /areport help");
    }

    @Test
    void noArgument() {
        check("[Al] §cUnknown argument.", "Al /areport");
    }

    @Test
    void report() throws Exception {
        // The trailing & does not show in any output, and $1 stays literal.
        assertEquals(SOUND + "\n[Staff] title: §cBob reported / §7by Al: x $1\n[Staff] ACTION_BAR: §eAl reported Bob: x $1\n"
                + ALERT + "x $1\n[Al] §aReport sent.\n", run("Al /areport Bob x $1&"));
        // Every switch off, the cooldown's too.
        setConfig(": true", ": false");
        assertEquals(ALERT + "xyz\n[Al] §aReport sent.\n", run("Al /areport Bob xyz"));
    }

    @Test
    void refusals() {
        assertTrue(run("console /areport Bob abc").contains(": Command in-game only.\n"));
        check("[Bob] §cNo permission.", "Bob /areport Al abc");
        check("[Al] §cNot online.", "Al /areport Dan abc");
        check("[Al] §cMod cannot be reported.", "Al /areport Mod abc");
        // Lowercase al still matches Al, since lookup ignores case.
        check("[Al] §cYou cannot report yourself.", "Al /areport al abc");
        check("[Al] §cReason too short.", "Al /areport Bob ab");
        check("[Al] §cReason too long.", "Al /areport Bob " + "a".repeat(101));
    }

    @Test
    void cooldown() throws Exception {
        run("Mod /areport Bob abc", "Al /areport Bob ab");
        check(SOUND, REPORT);
        // The timer runs at ticks 20, 40, ... 1180: 59 steps leave 60 - 59 = 1 second, and the
        // 60th step at tick 1200 ends it.
        run("tick 1199");
        check("[Al] §cWait 1 seconds.", REPORT);
        run("tick 1");
        check(SOUND, REPORT);
        run("tick 20"); // one count-down only
        check("[Al] §cWait 59 seconds.", REPORT);
        // Mod still reports during Al's cooldown.
        check(SOUND, "Mod /areport Bob abc");
        setConfig("enable_cooldown: true", "enable_cooldown: false");
        check(SOUND, REPORT);
    }

    @Test
    void reportByMenu() {
        check("[Al] menu §8Reason: Cheating, Spam, Insults, Griefing", "Al /areport Bob");
        // Slot 7 lies past the four reasons, so nothing happens.
        assertEquals("", run("click Al 7"));
        assertTrue(run("click Al 1").endsWith(ALERT + "Spam\n[Al] §aReport sent.\n[Al] menu closed\n"));
        // The menu is closed, so the click no longer matches it.
        assertEquals("", run("click Al 1"));
    }
}
