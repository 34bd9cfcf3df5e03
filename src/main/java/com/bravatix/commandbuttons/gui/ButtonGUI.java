package com.bravatix.commandbuttons.gui;

import com.bravatix.commandbuttons.CommandButtons;

import io.github.cottonmc.cotton.gui.client.BackgroundPainter;
import io.github.cottonmc.cotton.gui.client.LightweightGuiDescription;
import io.github.cottonmc.cotton.gui.widget.WButton;
import io.github.cottonmc.cotton.gui.widget.WGridPanel;
import io.github.cottonmc.cotton.gui.widget.WLabel;
import io.github.cottonmc.cotton.gui.widget.WScrollPanel;
import io.github.cottonmc.cotton.gui.widget.data.HorizontalAlignment;
import io.github.cottonmc.cotton.gui.widget.data.Insets;

import net.minecraft.class_2561;
import net.minecraft.class_310;

import org.json.simple.JSONObject;

/**
 * The list of command buttons: one button for each entry, which opens it for editing, and a create
 * button below the scrollable list.
 */
public class ButtonGUI extends LightweightGuiDescription {

    public ButtonGUI() {
        WGridPanel root = new WGridPanel(); //根面板
        setRootPanel(root);
        root.setSize(280, 220);
        root.setInsets(new Insets(5));
        // The color is ARGB: an alpha of 0x4D (77 of 255) gives black at about 30% opacity.
        root.setBackgroundPainter(BackgroundPainter.createColorful(0x4D000000));

        WLabel title = new WLabel(class_2561.method_43471("gui.commandbuttons.list_title"), getTitleColor());
        title.setHorizontalAlignment(HorizontalAlignment.CENTER);
        // The title takes row 0 and row 1 stays empty. The list then fills rows 2 to 13, and
        // Create sits on row 15.
        root.add(title, 0, 0, 16, 1);

        // The forms get a null parent and so return to the game: this screen, built before the
        // change, would show the old list, while the next key press builds it anew.
        WGridPanel buttonsPanel = new WGridPanel(); //每个命令按钮占一行
        int row = 0;
        for (JSONObject commandObject : CommandButtons.getMasterCommList()) {
            // An entry with no name shows a blank button. A stored null name shows as "null".
            WButton button = new WButton(class_2561.method_43470(String.valueOf(commandObject.getOrDefault("name", ""))));
            // Each handler captures its own entry, so the edit form gets that very object.
            button.setOnClick(() -> class_310.method_1551().method_1507(new ButtonGUIScreen(new EditCommandGUI(commandObject, null))));
            buttonsPanel.add(button, 0, row++, 16, 1);
        }
        // The scroll panel is 12 rows high, so more than 12 commands have to be scrolled.
        root.add(new WScrollPanel(buttonsPanel), 0, 2, 16, 12);

        WButton createButton = new WButton(class_2561.method_43471("gui.commandbuttons.create"));
        createButton.setOnClick(() -> class_310.method_1551().method_1507(new ButtonGUIScreen(new CreateCommandGUI(null))));
        root.add(createButton, 0, 15, 16, 1);

        // Validated after every widget is added, so the layout covers all of them.
        root.validate(this);
    }

    @Override
    public boolean isTitleVisible() {
        // The label in row 0 stands in for the screen title.
        return false; //不显示默认标题
    }
}
