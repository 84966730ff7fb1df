/*
 * Each test enables the plug-in on a fresh Server in a temporary folder, feeds it typed lines and
 * then checks three outputs: the files under plugins/FlashbackLogger/, the text the server
 * printed, and the records published on the "Minecraft" logger. start must run before server.run
 * or server.stop, because server stays null until then.
 */
package com.syredor.at.ua.Flashback.Logger;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.List;
import java.util.logging.Handler;
import java.util.logging.LogRecord;
import java.util.logging.Logger;
import java.util.regex.Pattern;

import org.bukkit.Server;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * Enables the plug-in through the stand-in server's own loading code, then types the lines a user types.
 */
class FlashbackLoggerTest {
    private static final Logger LOG = Logger.getLogger("Minecraft");
    /**
     * File stems of every log the plug-in keeps, each stored as NAME.txt in its data folder.
     */
    private static final String[] LOGS = {"LogJoin", "LogQuit", "LogPlaceBlock", "LogBreakBlock", "LogDeath", "LogVehicleEnter",
            "LogVehicleExit", "LogChat"};
    /**
     * What Ann is sent when /FBL has no arguments, or when she lacks permission for Help or
     * Reload; the server's usage line always follows it.
     */
    private static final String USAGE = "[Ann] \u00A7eUsage: \u00A7b/FBL Help\n";

    /**
     * A new folder for each test, so no config or log exists unless a test writes one.
     */
    @TempDir
    File folder;
    /**
     * Collects all server output: "[NAME] text" for players, bare text for the console, and
     * answers to unreadable lines.
     */
    private final ByteArrayOutputStream messages = new ByteArrayOutputStream();
    private final List<String> logged = new ArrayList<>();
    /**
     * Keeps only the message text of each record; listen and stopListening attach it for a single
     * test, so logged holds just that test's records.
     */
    private final Handler handler = new Handler() {
        @Override
        public void publish(final LogRecord record) {
            logged.add(record.getMessage());
        }

        @Override
        public void flush() {
        }

        @Override
        public void close() {
        }
    };
    private Server server;

    @BeforeEach
    void listen() {
        LOG.addHandler(handler);
    }

    @AfterEach
    void stopListening() {
        LOG.removeHandler(handler);
    }

    private void start(final String... lines) throws Exception {
        // A new Server on the same folder acts like a restart; the stream flushes on every
        // println, so messages() sees output at once.
        server = new Server(folder, new PrintStream(messages, true, "UTF-8"));
        server.load(getClass().getClassLoader());
        for (final String line : lines) {
            server.run(line);
        }
    }

    private File data(final String name) {
        // data("") is the data folder itself.
        return new File(folder, "plugins/FlashbackLogger/" + name);
    }

    private String read(final String name) throws IOException {
        return new String(Files.readAllBytes(data(name).toPath()), StandardCharsets.UTF_8);
    }

    private void write(final String name, final String text) throws IOException {
        Files.write(data(name).toPath(), text.getBytes(StandardCharsets.UTF_8));
    }

    private String messages() {
        return new String(messages.toByteArray(), StandardCharsets.UTF_8);
    }

    /**
     * Asserts that the log holds just this line, with this month counted from one.
     */
    private void assertLine(final String log, final String line) throws IOException {
        final String month = " MONTH: " + LocalDate.now().getMonthValue();
        // The file must hold exactly one line break and then this line; Pattern.quote makes the
        // brackets in "STONE(1)" literal, and only the month is pinned because day and time may
        // change during the test.
        assertTrue(read(log + ".txt").matches("\\R" + Pattern.quote(line + month) + " DAY: \\d+ HOUR: \\d+ MIN: \\d+ SEC: \\d+"), read(log + ".txt"));
    }

    @Test
    void enableWritesConfigAndCreatesMissingLogs() throws Exception {
        start();
        assertTrue(logged.contains("[FlashbackLogger] has been Enabled"));
        // On first enable every key is written true, in this order, below the header line.
        assertEquals("# #.:Config file for FlashbackLogger:. #\nLogJoin: true\nLogQuit: true\nLogPlaceBlock: true\nLogBreakBlock: true\n"
                + "LogDeath: true\nLogVehicleEnter: true\nLogVehicleExit: true\nLogChat: true\n", read("config.yml"));
        for (final String log : LOGS) {
            assertEquals("", read(log + ".txt"));
            assertTrue(logged.contains(log + ".txt was created!"), log);
        }
        logged.clear();
        // The logs now exist, so a second enable must not report creating any of them.
        start();
        assertFalse(logged.stream().anyMatch(message -> message.endsWith("was created!")), logged.toString());
    }

    @Test
    void ownerValueSurvivesEnabling() throws Exception {
        // write does not create folders, so the data folder has to exist first.
        data("").mkdirs();
        write("config.yml", "LogChat: false\n");
        // Chat needs an online player, so Ann joins first.
        start("join Ann", "chat Ann hello");
        // The missing LogJoin default is added while the owner's LogChat: false is kept, and the
        // chat line is not logged.
        assertTrue(read("config.yml").contains("LogJoin: true\n"));
        assertTrue(read("config.yml").contains("LogChat: false\n"));
        assertEquals("", read("LogChat.txt"));
    }

    @Test
    void joinIsLoggedWithTheClockOfItsEvent() throws Exception {
        start();
        // Enabling is over a second earlier, so a time stamped at enabling could match neither
        // clock taken around the join.
        Thread.sleep(1100);
        final List<String> clocks = new ArrayList<>();
        for (int i = 0; i < 2; i++) {
            final LocalDateTime now = LocalDateTime.now();
            // The join line uses D:/H:/M:/S: rather than DAY:/HOUR:/MIN:/SEC:, and the file must
            // equal one of these two strings exactly.
            clocks.add("\nAnn joined the game. EntityId: 1 World: nether MONTH: " + now.getMonthValue() + " D: " + now.getDayOfMonth() + " H: "
                    + now.getHour() + " M: " + now.getMinute() + " S: " + now.getSecond());
            if (i == 0) {
                server.run("join Ann nether");
            }
        }
        assertTrue(clocks.contains(read("LogJoin.txt")), read("LogJoin.txt"));
    }

    @Test
    void quitIsLogged() throws Exception {
        start("join Ann", "quit Ann");
        assertLine("LogQuit", "Ann left the game. EntityId: 1 WORLD: world");
    }

    @Test
    void chatIsLogged() throws Exception {
        start("join Ann", "chat Ann hello there");
        assertLine("LogChat", "Ann SAID: hello there WORLD: world");
    }

    @Test
    void placedBlockIsLogged() throws Exception {
        start("join Ann", "place Ann stone 1 64 -3");
        assertLine("LogPlaceBlock", "Ann placed STONE(1) At: X: 1 Y: 64 Z: -3 WORLD: world");
    }

    @Test
    void brokenBlockIsLogged() throws Exception {
        start("join Ann", "break Ann dirt 2 63 -4");
        assertLine("LogBreakBlock", "Ann breaked DIRT(3) At: X: 2 Y: 63 Z: -4 WORLD: world");
    }

    @Test
    void playerDeathIsLoggedRoundedDown() throws Exception {
        start("join Ann", "die Ann -0.5 64.9 2");
        // Coordinates are rounded down: -0.5 gives -1 and 64.9 gives 64.
        assertLine("LogDeath", "Ann died At: X: -1 Y: 64 Z: 2 WORLD: world");
    }

    @Test
    void vehicleEntryIsLogged() throws Exception {
        start("join Ann", "enter Ann 3 64 3");
        assertLine("LogVehicleEnter", "Ann entered a vehicle At: X: 3 Y: 64 Z: 3 WORLD: world");
    }

    @Test
    void vehicleExitIsLogged() throws Exception {
        start("join Ann", "exit Ann 4 64 4");
        assertLine("LogVehicleExit", "Ann exited a vehicle At: X: 4 Y: 64 Z: 4 WORLD: world");
    }

    @Test
    void mobsWriteNothing() throws Exception {
        // Names that are not online become mobs, and mobs must leave these three logs empty.
        start("die Zombie 1 2 3", "enter Pig 1 2 3", "exit Pig 1 2 3");
        assertEquals("", read("LogDeath.txt") + read("LogVehicleEnter.txt") + read("LogVehicleExit.txt"));
    }

    @Test
    void helpAnswersWithThePermission() throws Exception {
        // The bare "/FBL Help" comes from the console, which has every permission, so its help
        // reaches out without a name; "/fbl hELP" shows that the label and the argument are
        // matched case-insensitively.
        start("join Ann", "op Ann", "chat Ann /FBL", "chat Ann /fbl hELP", "/FBL Help");
        assertEquals(USAGE + "[Ann] /FBL [Help|Reload]\n[Ann] \u00A7b/FBL Reload \u00A7e- Relaod the configFile.\n[Ann] /fbl [Help|Reload]\n"
                + "\u00A7b/FBL Reload \u00A7e- Relaod the configFile.\n/FBL [Help|Reload]\n", messages());
    }

    @Test
    void reloadSwitchesALogOffAndOn() throws Exception {
        start("join Ann", "op Ann");
        // The changed config has no effect until Reload reads it.
        write("config.yml", "LogChat: false\n");
        server.run("chat Ann /FBL Reload");
        server.run("chat Ann hidden");
        write("config.yml", "LogChat: true\n");
        server.run("chat Ann /FBL Reload");
        server.run("chat Ann shown");
        // After Reload the usage line still follows "Done!", because the executor returns false.
        final String done = "[Ann] \u00A7eDo\u00A7bne!\n[Ann] /FBL [Help|Reload]\n";
        assertEquals(done + done, messages());
        // The log must hold only "shown", which proves that "hidden" was written while LogChat was
        // off.
        assertLine("LogChat", "Ann SAID: shown WORLD: world");
    }

    @Test
    void withoutPermissionsOnlyTheUsageAnswers() throws Exception {
        start("join Ann");
        // Without op, Reload is refused, so this false never takes effect and chat is still
        // logged.
        write("config.yml", "LogChat: false\n");
        server.run("chat Ann /FBL Help");
        server.run("chat Ann /FBL Reload");
        server.run("chat Ann shown");
        assertEquals(USAGE + "[Ann] /FBL [Help|Reload]\n" + USAGE + "[Ann] /FBL [Help|Reload]\n", messages());
        assertLine("LogChat", "Ann SAID: shown WORLD: world");
    }

    @Test
    void stopDisables() throws Exception {
        start();
        // run only reports stop by returning false; the plug-in is disabled by server.stop.
        assertFalse(server.run("stop"));
        server.stop();
        assertTrue(logged.contains("[FlashbackLogger] has been Disabled"));
    }
}
