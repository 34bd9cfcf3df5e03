/*
 * Builds an editor screen for one stored command button, with a name field, a scrollable list of
 * command rows that each have a remove button, an add button, and save, delete and cancel buttons.
 * The JSON object passed in seeds the fields. The commandTextFields list is the single source of
 * the command rows, and rebuildCommandsPanel redraws the scroll panel from it after every add or
 * remove. Save trims and filters the inputs, writes a new object through ConfigFile keyed by the
 * original name, refreshes the master list and returns to the parent screen.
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

public class EditCommandGUI extends LightweightGuiDescription {

	// 原始命令对象（用于加载命令和删除）
	private final JSONObject originalCommand;
	// 原始名称（用于在ConfigFile中定位和更新）
	private final String originalName;
	// 父屏幕（用于关闭当前屏幕并返回）
	private final class_437 parentScreen;

	// 命令文本框的容器面板
	private final WGridPanel commandsPanel;
	// 每个命令行有一个文本框和删除按钮，记录文本框的引用
	private final ArrayList<WTextField> commandTextFields = new ArrayList<>();
	// 命令面板中下一个可用的行索引
	private int nextCommandRow = 0;

	/**
	 * The order matters here: loadCommandsIntoFields must fill the list before
	 * rebuildCommandsPanel runs, because the panel is built only from that list.
	 */
	public EditCommandGUI(JSONObject commandObject, class_437 parentScreen) {
		super();
		this.originalCommand = commandObject;
		// 获取原始名称，如果不存在则使用空字符串
		this.originalName = commandObject.containsKey("name") ? originalCommand.get("name").toString() : "";
		this.parentScreen = parentScreen;

		WGridPanel root = new WGridPanel();
		setRootPanel(root);
		root.setSize(280, 250);
		root.setInsets(new Insets(5));
		root.setBackgroundPainter(BackgroundPainter.createColorful(0x4D000000)); // 半透明背景

		// 标题栏 (行0)
		WLabel title = new WLabel(class_2561.method_43471("gui.commandbuttons.edit_title"), getTitleColor());
		title.setHorizontalAlignment(HorizontalAlignment.CENTER);
		root.add(title, 0, 0, 16, 1); // 横跨16列

		// 名称标签 (行2)
		WLabel nameLabel = new WLabel(class_2561.method_43471("gui.commandbuttons.name_label"));
		root.add(nameLabel, 0, 2);

		// 名称输入框 (行3)
		WTextField nameField = new WTextField();
		nameField.setMaxLength(114514); // 设置一个较大的最大长度
		// The maximum length is set before the text so that a long stored name is not cut off.
		nameField.setText(originalName); // 初始化为原始名称
		root.add(nameField, 0, 3, 16, 1); // 横跨16列

		// 命令标签 (行5)
		WLabel commandsLabel = new WLabel(class_2561.method_43471("gui.commandbuttons.commands_label"));
		root.add(commandsLabel, 0, 5);

		// 命令输入面板 (行6至行13) - 使用滚动面板包装
		commandsPanel = new WGridPanel();
		WScrollPanel scrollPanel = new WScrollPanel(commandsPanel);
		root.add(scrollPanel, 0, 6, 16, 8); // 占8行空间

		// 初始化加载命令到输入框
		loadCommandsIntoFields();

		// 初始化构建命令面板内容
		rebuildCommandsPanel();

		// "+" 按钮 (行6) - 在面板右侧
		WButton addCommandButton = new WButton(class_2561.method_43470("+"));
		addCommandButton.setOnClick(() -> {
			addCommandTextField("");
			rebuildCommandsPanel(); // 重新构建面板以反映新行
		});
		// The add button sits in column 16, just past the 16 columns used by the other rows.
		root.add(addCommandButton, 16, 6, 1, 1); // 列16，占1列1行

		// 保存按钮 (行15)
		WButton saveButton = new WButton(class_2561.method_43471("gui.commandbuttons.save"));
		saveButton.setOnClick(() -> {
			// Fields are read when the button is clicked, so the user's current edits are used,
			// not the values from construction.
			String newName = nameField.getText().trim();
			// 收集非空命令
			List<String> commands = commandTextFields.stream()
					.map(WTextField::getText)
					.map(String::trim)
					.filter(cmd -> !cmd.isEmpty())
					.collect(Collectors.toList());

			// A save needs a non-blank name and at least one non-blank command. For example, a
			// name of "  " trims to "" and is rejected, and the screen stays open with the edits
			// intact.
			if (newName.isEmpty() || commands.isEmpty()) {
				// 输出错误到控制台
				System.out.println("名称或命令字段为空！");
				return;
			}

			// A new object holds only name and commands, so other keys of the original object are
			// not carried over. Because the update is keyed by originalName, a rename replaces the
			// entry stored under the old name.
			JSONObject updatedCommand = new JSONObject();
			updatedCommand.put("name", newName);
			JSONArray commandsArray = new JSONArray();
			commandsArray.addAll(commands);
			updatedCommand.put("commands", commandsArray);

			// 更新配置文件（通过替换）
			ConfigFile.updateObject(originalName, updatedCommand);
			// 刷新主命令列表
			CommandButtons.refreshMasterCommList();

			// 关闭屏幕，返回父屏幕
			class_310.method_1551().method_1507(this.parentScreen);
		});
		root.add(saveButton, 0, 15, 8, 1);

		// 删除按钮 (行16)
		WButton deleteButton = new WButton(class_2561.method_43471("gui.commandbuttons.delete"));
		deleteButton.setOnClick(() -> {
			// Delete passes the original object rather than a name, and ignores any unsaved edits
			// in the fields.
			ConfigFile.removeObject(originalCommand);
			CommandButtons.refreshMasterCommList();
			class_310.method_1551().method_1507(this.parentScreen);
		});
		root.add(deleteButton, 0, 16, 8, 1);

		// 取消按钮 (行15)
		WButton cancelButton = new WButton(class_2561.method_43471("gui.commandbuttons.cancel"));
		// Cancel only switches screens, so nothing is written.
		cancelButton.setOnClick(() -> class_310.method_1551().method_1507(this.parentScreen));
		root.add(cancelButton, 8, 15, 8, 1);

		root.validate(this);
	}

	// 辅助方法：从原始JSON加载命令到输入框
	private void loadCommandsIntoFields() {
		// The list is cleared first so that calling this again does not duplicate rows.
		commandTextFields.clear();
		if (originalCommand.containsKey("commands") && originalCommand.get("commands") instanceof JSONArray) {
			JSONArray commandsArray = (JSONArray) originalCommand.get("commands");
			// Entries that are not strings are skipped. For example, ["/a", 5, "/b"] gives two
			// rows.
			for (Object cmdObj : commandsArray) {
				if (cmdObj instanceof String) {
					addCommandTextField((String) cmdObj);
				}
			}
		}
		if (commandTextFields.isEmpty()) {
			addCommandTextField(""); // 确保至少有一个空的输入框
		}
	}

	// 辅助方法：添加一个命令输入框到管理列表
	private void addCommandTextField(String initialText) {
		WTextField textField = new WTextField();
		// 先设最大长度，setText 才不会把较长的命令截断
		textField.setMaxLength(114514);
		textField.setText(initialText);
		textField.setSuggestion(class_2561.method_54155(class_2561.method_43471("gui.commandbuttons.commands_suggestion_command")));
		commandTextFields.add(textField);
		// 注意：这里只添加到列表，视图构建由rebuildCommandsPanel处理
	}

	// 辅助方法：根据commandTextFields列表的内容，重新构建可视化面板
	private void rebuildCommandsPanel() {
		// 清除现有所有内容
		List<WWidget> currentPanelChildren = commandsPanel.streamChildren().collect(Collectors.toList());
		for (WWidget child : currentPanelChildren) {
			commandsPanel.remove(child);
		}

		// 重置行计数器
		nextCommandRow = 0;

		// 重新添加每一个命令行
		for (WTextField textField : commandTextFields) {
			// 命令输入框
			commandsPanel.add(textField, 0, nextCommandRow, 15, 1);
			// 对应的删除按钮
			WButton removeButton = new WButton(class_2561.method_43470("-"));
			// Each remove button holds its own text field, so it removes that row whatever its
			// current index. The rebuild then numbers the rows again from 0.
			removeButton.setOnClick(() -> {
				commandTextFields.remove(textField);
				rebuildCommandsPanel();
			});
			commandsPanel.add(removeButton, 15, nextCommandRow, 1, 1);
			// 移至下一行
			nextCommandRow++;
		}

		// 如果列表已空，添加一个默认空行
		if (commandTextFields.isEmpty()) {
			// Removing the last row leaves the list empty. A blank row is added and the rebuild
			// runs again; it now finds one entry, so it recurses no further. The return skips
			// validate because the nested call already ran it.
			addCommandTextField("");
			rebuildCommandsPanel(); // 递归调用一次以显示新添加的行
			return;
		}

		commandsPanel.validate(this);
	}

	@Override
	public boolean isTitleVisible() {
		// The built-in title is hidden because row 0 of the root panel already shows a title
		// label.
		return false;
	}

	@Override
	public int getTitleColor() {
		// The constructor also uses this colour for its own title label.
		return 0x404040;
	}
}
