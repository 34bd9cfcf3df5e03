/*
 * Drives the mod through StandInClient from text lines. A test writes or leaves out commands1.json
 * in the working directory, starts the mod, sends key, type, click and esc lines, then checks the
 * printed screen, the file and the in-memory list. Widget numbers in these lines are positions in
 * the screen's flattened widget list, so the list's title label is 0. These numbers shift as a
 * form gains or loses rows.
 */
package com.bravatix.commandbuttons;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.Map;

import org.json.simple.JSONObject;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import standin.StandInClient;

/** Each job starts the mod as the stand-in client does and works its screens line by line. */
class CommandButtonsTest {
    private static final Path FILE = Path.of("commands1.json");
    private static final String TWO = "[{\"name\":\"Day\",\"commands\":[\"/time set day\"]},"
            + "{\"name\":\"Mode\",\"commands\":[\"/gamemode creative\"]}]";
    private static final Map<String, Object> DAY = Map.of("name", "Day", "commands", List.of("/time set day"));

    /**
     * One method serves both hooks, so a test that fails midway still leaves no file for the next
     * test.
     */
    @BeforeEach
    @AfterEach
    void removeFile() throws Exception {
        Files.deleteIfExists(FILE);
    }

    /** Writes the file, when given, then starts the mod. */
    private static void start(String json) throws Exception {
        if (json != null) {
            Files.writeString(FILE, json);
        }
        // start clears key bindings, tick listeners and the open screen before it runs the
        // entrypoints. So each test begins with no screen open and a list read from the file just
        // written.
        StandInClient.start();
    }

    /** Carries out the lines and returns what the last one printed. */
    private static String run(String... lines) {
        String out = "";
        for (String line : lines) {
            // Earlier outputs, error messages included, are dropped, so a refused line passes
            // unnoticed.
            out = StandInClient.run(line);
        }
        return out;
    }

    /**
     * The file and the in-memory list must agree, so a save has to both write the file and refresh
     * the list.
     */
    private static void assertStored(List<?> expected) {
        assertEquals(expected, ConfigFile.getArrayFromJsonFile());
        assertEquals(expected, CommandButtons.getMasterCommList());
    }

    @Test
    void keyOpensTheListOfTheFile() throws Exception {
        start("[{\"name\":\"Day\",\"commands\":[\"/time set day\"]},{\"commands\":[]}]");
        // The nameless entry shows as an empty button label because ButtonGUI defaults a missing
        // name to empty text. The entries are 1 and 2, and Create is 3.
        assertEquals("screen ButtonGUIScreen ButtonGUI\n0 label Command Buttons\n1 button Day\n2 button \n"
                + "3 button Create\n", run("key G"));
    }

    @Test
    void createKeepsTheFilledRowsInOrder() throws Exception {
        start(null);
        // "+" three times gives four rows; the last is removed with its "-" and the second stays blank.
        assertEquals("no screen is open\n", run("key G", "click 1", "type 2 Day", "type 4 /time set day",
                "click 6", "click 8", "click 10", "click 11", "type 8 /gamemode creative", "click 11"));
        assertStored(List.of(Map.of("name", "Day", "commands", List.of("/time set day", "/gamemode creative"))));
        assertTrue(run("key G").contains("1 button Day\n"));
    }

    @Test
    void saveReplacesTheEntryInPlace() throws Exception {
        start(TWO);
        String form = run("key G", "click 2");
        assertTrue(form.contains("2 field Mode\n3 label Commands\n4 field /gamemode creative\n"), form);
        assertEquals("no screen is open\n", run("type 2 Survival", "type 4 /gamemode survival", "click 6",
                "type 6 /heal", "click 9"));
        assertStored(List.of(DAY, Map.of("name", "Survival", "commands", List.of("/gamemode survival", "/heal"))));
    }

    @Test
    void deleteRemovesTheEntry() throws Exception {
        start(TWO);
        assertEquals("no screen is open\n", run("key G", "click 2", "type 2 Other", "click 8"));
        assertStored(List.of(DAY));
    }

    @Test
    void cancelAndEscWriteNothing() throws Exception {
        start(TWO);
        for (String[] lines : new String[][] {{"click 3", "type 2 X", "type 4 /x", "click 8"},
                {"click 3", "type 2 X", "type 4 /x", "esc"}, {"click 2", "type 2 X", "click 9"},
                {"click 2", "type 2 X", "esc"}, {"esc"}}) {
            run("key G");
            assertEquals("no screen is open\n", run(lines), String.join(", ", lines));
        }
        // Comparing raw text, not parsed data, shows the file was never rewritten.
        assertEquals(TWO, Files.readString(FILE));
        assertEquals(2, CommandButtons.getMasterCommList().size());
    }

    @Test
    void formsRefuseAnEmptyNameOrOnlyBlankCommands() throws Exception {
        start(TWO);
        run("key G", "click 3");
        assertTrue(run("type 4 /x", "click 7").startsWith("screen ButtonGUIScreen CreateCommandGUI\n"));
        // run trims each line, so the trailing spaces vanish and field 4 is set to empty text
        // rather than spaces.
        assertTrue(run("type 2 X", "type 4  ", "click 7").startsWith("screen ButtonGUIScreen CreateCommandGUI\n"));
        // The refused form is still open, and this key press replaces it with the list.
        run("key G", "click 1");
        assertTrue(run("type 2  ", "click 7").startsWith("screen ButtonGUIScreen EditCommandGUI\n"));
        assertTrue(run("type 2 X", "type 4 ", "click 7").startsWith("screen ButtonGUIScreen EditCommandGUI\n"));
        assertEquals(TWO, Files.readString(FILE));
    }

    @Test
    void configFileWithoutFileOrWithBadContent() throws Exception {
        JSONObject day = new JSONObject(DAY);
        // With no file, reading gives null, and removal or update by name creates no file; only
        // append writes it.
        assertNull(ConfigFile.getArrayFromJsonFile());
        ConfigFile.removeObjectByName("Day");
        ConfigFile.updateObjectByName("Day", day);
        assertFalse(Files.exists(FILE));
        ConfigFile.appendToFile(day);
        assertEquals(List.of(DAY), ConfigFile.getArrayFromJsonFile());

        // An object instead of an array, and text that is not JSON, both read as an empty list
        // rather than null.
        for (String bad : new String[] {"{\"name\":\"Day\"}", "not json"}) {
            Files.writeString(FILE, bad);
            assertEquals(List.of(), ConfigFile.getArrayFromJsonFile(), bad);
        }

        String mixed = "[1,{\"name\":\"Day\",\"commands\":[\"/time set day\"]},\"x\"]";
        Files.writeString(FILE, mixed);
        // Elements that are not objects are skipped on read, and a name that matches nothing
        // leaves the file text exactly as written.
        assertEquals(List.of(DAY), ConfigFile.getArrayFromJsonFile());
        ConfigFile.removeObjectByName("None");
        ConfigFile.updateObjectByName("None", day);
        assertEquals(mixed, Files.readString(FILE));
        ConfigFile.removeObjectByName("Day");
        assertEquals(List.of(), ConfigFile.getArrayFromJsonFile());
    }
}
