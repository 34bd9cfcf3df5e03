/*
 * Builds a form for a new command button: a name field, a scrollable column of command fields each
 * with a remove button, an add button, and create and cancel buttons. commandTextFields holds the
 * fields, and rebuildCommandsPanel clears commandsPanel and lays it out again from that list after
 * every add or remove. Create trims the input, drops empty commands, requires a name and at least
 * one command, saves the result through ConfigFile.addObject, refreshes the master list and shows
 * parentScreen. Cancel shows parentScreen without saving.
 */
package com.bravatix.commandbuttons.gui;

import com.bravatix.commandbuttons.CommandButtons;
import com.bravatix.commandbuttons.ConfigFile;

import io.github.cottonmc.cotton.gui.client.BackgroundPainter;
import io.github.cottonmc.cotton.gui.client.LightweightGuiDescription;
import io.github.cottonmc.cotton.gui.widget.WButton;
import io.github.cottonmc.cotton.gui.widget.WGridPanel;
import io.github.cottonmc.cotton.gui.widget.WLabel;
import io.github.cottonmc.cotton.gui.widget.WScrollPanel;
import io.github.cottonmc.cotton.gui.widget.WTextField;
import io.github.cottonmc.cotton.gui.widget.WWidget;
import io.github.cottonmc.cotton.gui.widget.data.HorizontalAlignment;
import io.github.cottonmc.cotton.gui.widget.data.Insets;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_437;

import org.json.simple.JSONArray;
import org.json.simple.JSONObject;

public class CreateCommandGUI extends LightweightGuiDescription {

    private final class_437 parentScreen;
    private final WGridPanel commandsPanel; //用于放置命令输入框的容器
    private final ArrayList<WTextField> commandTextFields = new ArrayList<>();
    /**
     * Reset to zero by each rebuild, after which it equals the number of rows laid out.
     */
    private int nextCommandRow = 0; //在WGridPanel中输入框的垂直位置

    public CreateCommandGUI(class_437 parentScreen) {
        this.parentScreen = parentScreen;

        //初始化常量
        WGridPanel root = new WGridPanel(); //根面板
        setRootPanel(root);
        root.setSize(280, 220);
        root.setInsets(new Insets(5));
        // ARGB colour: black with alpha 0x4D, about 30% opaque.
        root.setBackgroundPainter(BackgroundPainter.createColorful(0x4D000000));

        //主页面标题标签
        WLabel title = new WLabel(class_2561.method_43471("gui.commandbuttons.create_title"), getTitleColor());
        title.setHorizontalAlignment(HorizontalAlignment.CENTER);
        // Spans 16 columns, the same width as the name field and the scroll panel.
        root.add(title, 0, 0, 16, 1);

        //定义界面元素：一个标签、文本框，用于输入命令列表按钮的名称
        WLabel nameLabel = new WLabel(class_2561.method_43471("gui.commandbuttons.name_label"));
        root.add(nameLabel, 0, 2);

        WTextField nameField = new WTextField();
        nameField.setMaxLength(114514);
        nameField.setSuggestion(class_2561.method_43471("gui.commandbuttons.commands_suggestion_name"));
        root.add(nameField, 0, 3, 16, 1);

        //添加命令主标题
        WLabel commandsLabel = new WLabel(class_2561.method_43471("gui.commandbuttons.commands_label"));
        root.add(commandsLabel, 0, 5);   //x=0,y=5新起一行添加命令行

        //用于动态添加命令输入框的滚动区域
        commandsPanel = new WGridPanel();
        WScrollPanel scrollPanel = new WScrollPanel(commandsPanel);
        // Occupies rows 6 to 13; row 15 holds the create and cancel buttons.
        root.add(scrollPanel, 0, 6, 16, 8); //宽16格、高8格

        // Starts with one blank field so the list is never shown empty.
        addCommandTextField(""); //用空文本初始化一个命令输入框
        rebuildCommandsPanel(); //构造初始界面

        //添加按钮，用于添加命令
        WButton addCommandButton = new WButton(class_2561.method_43470("+"));
        addCommandButton.setOnClick(() -> {
            // Adding to the list alone shows nothing; only the rebuild puts the field on the
            // panel.
            addCommandTextField("");
            rebuildCommandsPanel();
        });
        // Column 16 puts the add button just right of the 16-column scroll panel.
        root.add(addCommandButton, 16, 6, 1, 1);

        WButton createButton = new WButton(class_2561.method_43471("gui.commandbuttons.create")); //创建命令按钮
        createButton.setOnClick(() -> {
            //获取数据，清理空内容
            String name = nameField.getText().trim();
            // Field order is kept; fields "  /time set day ", "" and "/weather clear" give the two
            // commands "/time set day" and "/weather clear".
            List<String> commands = commandTextFields.stream()
                    .map(WTextField::getText)
                    .map(String::trim)
                    .filter(cmd -> !cmd.isEmpty())
                    .collect(Collectors.toList());
            //确认有效性
            if (!name.isEmpty() && !commands.isEmpty()) {
                JSONObject newCommand = new JSONObject();
                newCommand.put("name", name);
                JSONArray commandsArray = new JSONArray();
                commandsArray.addAll(commands);
                // Stored as {"name": ..., "commands": [...]}, the shape ConfigFile matches on by
                // "name".
                newCommand.put("commands", commandsArray);

                // 保存到文件并更新内存列表
                ConfigFile.addObject(newCommand);
                CommandButtons.refreshMasterCommList(); //刷新主列表

                // The parent is shown only after saving.
                class_310.method_1551().method_1507(this.parentScreen);
            } else {
                System.out.println("名称或命令字段为空！");
            }
        });
        // Create and cancel split the bottom row into two 8-column halves.
        root.add(createButton, 0, 15, 8, 1);

        WButton cancelButton = new WButton(class_2561.method_43471("gui.commandbuttons.cancel"));
        cancelButton.setOnClick(() -> class_310.method_1551().method_1507(this.parentScreen));
        root.add(cancelButton, 8, 15, 8, 1);

        // Run once all children are added so the layout covers them.
        root.validate(this);
    }

    /**
     * 创建一个新的文本字段，并将其添加到命令文本字段列表中。
     *
     * @param initialText 文本字段的初始文本
     */
    private void addCommandTextField(String initialText) {
        // The field is only created and listed here; rebuildCommandsPanel places it.
        WTextField textField = new WTextField();
        textField.setText(initialText);
        textField.setSuggestion(class_2561.method_43471("gui.commandbuttons.commands_suggestion_command"));
        textField.setMaxLength(114514);
        commandTextFields.add(textField);
        //下一个行位置由rebuildCommandsPanel方法进行计数
    }

    private void rebuildCommandsPanel() {
        //清空命令输入区域的面板，重新初始化纵坐标
        List<WWidget> currentPanelChildren = commandsPanel.streamChildren().collect(Collectors.toList());
        for (WWidget child : currentPanelChildren) {
            commandsPanel.remove(child);
        }
        nextCommandRow = 0; //重置以重新构建

        //遍历每一行，构建时候把减号加进去
        for (WTextField textField : commandTextFields) {
            //x=0，占据前15个
            commandsPanel.add(textField, 0, nextCommandRow, 15, 1);

            WButton removeButton = new WButton(class_2561.method_43470("-"));
            // The closure captures this exact field, so clicking removes its own row and rebuilds.
            removeButton.setOnClick(() -> {
                commandTextFields.remove(textField);
                rebuildCommandsPanel();
            });
            commandsPanel.add(removeButton, 15, nextCommandRow, 1, 1);
            // Row index equals position in the list; the third field lands on row 2.
            nextCommandRow++;
        }

        //全部被删除时补一个空输入框并重建
        if (commandTextFields.isEmpty()) {
            // Removing the last field adds a blank one and recurses once; that call validates, so
            // return skips a second validate.
            addCommandTextField("");
            rebuildCommandsPanel();
            return;
        }
        // Lays the panel out again after its children changed.
        commandsPanel.validate(this);
    }

    @Override
    public boolean isTitleVisible() {
        // Hidden because the constructor adds its own title label.
        return false; //不显示默认标题
    }

    public int getTitleColor() {
        // Dark grey RGB used for that title label.
        return 0x404040;
    }
}
