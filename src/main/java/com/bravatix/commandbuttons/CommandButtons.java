/*
 * Loads the saved commands into a static in-memory list when the client starts and registers a
 * keyboard binding on G that opens the button list screen. Screens read that list.
 * refreshMasterCommList rereads the file and falls back to an empty list, so the list it leaves is
 * never null.
 */
package com.bravatix.commandbuttons;

import com.bravatix.commandbuttons.gui.ButtonGUI;
import com.bravatix.commandbuttons.gui.ButtonGUIScreen;

import java.util.ArrayList;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.keybinding.v1.KeyBindingHelper;
import net.minecraft.class_304;
import net.minecraft.class_3675;

import org.json.simple.JSONObject;
import org.lwjgl.glfw.GLFW;

public class CommandButtons implements ClientModInitializer {
    // 内存中的命令列表，与 commands1.json 的内容一致
    private static ArrayList<JSONObject> masterCommList;

    @Override
    public void onInitializeClient() {
        refreshMasterCommList();

        //按 G 打开命令按钮列表
        class_304 openKey = KeyBindingHelper.registerKeyBinding(new class_304(
                "key.commandbuttons.open", class_3675.class_307.field_1668, GLFW.GLFW_KEY_G, "category.commandbuttons"));
        ClientTickEvents.END_CLIENT_TICK.register(client -> {
            // This drains every press counted since the last tick. Each press builds a new screen
            // from the current list, so the screen from the last press is the one left open.
            while (openKey.method_1436()) {
                client.method_1507(new ButtonGUIScreen(new ButtonGUI()));
            }
        });
    }

    public static ArrayList<JSONObject> getMasterCommList() {
        return masterCommList;
    }

    public static void setMasterCommList(ArrayList<JSONObject> commList) {
        masterCommList = commList;
    }

    //重新读取 commands1.json，文件不可读时为空列表
    public static void refreshMasterCommList() {
        ArrayList<JSONObject> commList = ConfigFile.getArrayFromJsonFile();
        setMasterCommList(commList != null ? commList : new ArrayList<>());
    }
}
