/*
 * Keeps the command list as a JSON array of objects in commands1.json, resolved against the
 * working directory. Every file change reads the whole array, builds the result in memory and
 * rewrites the whole file. getJsonArrayFromFile returns null only when the file cannot be opened
 * or read, and an empty array when its content is not an array or fails to parse. addObject,
 * removeObject and updateObject first change the list held by CommandButtons and then apply the
 * same change to the file.
 */
package com.bravatix.commandbuttons;

import com.alibaba.fastjson.JSON;
import com.cedarsoftware.util.io.JsonWriter;

import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;

import org.json.simple.JSONArray;
import org.json.simple.JSONObject;
import org.json.simple.parser.JSONParser;
import org.json.simple.parser.ParseException;

public class ConfigFile {
    /**
     * One parser instance is held statically and reused by every read.
     */
    private static final JSONParser parser = new JSONParser();
    private static final String CONFIG_FILE_NAME = "commands1.json";

    //将JSONObject追加到文件中的工具方法
    public static void appendToFile(JSONObject jsonObject) {
        //首先读取文件中现有的内容
        JSONArray array = getJsonArrayFromFile();
        // Only an unreadable or missing file gives null here, so the first append creates the file
        // with a one-element array.
        if (array == null) { //如果文件不存在，新建一个数组
            array = new JSONArray();
        }
        //将新对象添加到JSONArray中
        array.add(jsonObject);
        //写回文件
        writeToFile(array);
    }


    //根据名称从文件中删除一个对象的逻辑
    public static void removeObjectByName(String name) {
        JSONArray array = getJsonArrayFromFile();
        // A missing file means there is nothing to remove.
        if (array == null) return; //读取失败则直接退出

        JSONArray newArray = new JSONArray();
        boolean removed = false;

        // Elements that are not JSONObjects are not copied, so they disappear whenever the file is
        // rewritten.
        for (Object obj : array) {
            if (obj instanceof JSONObject jsonObject) {
                //如果名称不匹配，则将此对象添加到newArray中
                if (jsonObject.containsKey("name") && jsonObject.get("name").equals(name)) {
                    // Every entry with a matching name is dropped, not just the first; two entries
                    // named "a" are both removed.
                    removed = true;
                } else {
                    newArray.add(jsonObject);
                }
            }
        }

        // With no match the file is left untouched.
        if (removed) {
            //如果对象被移除，写回文件
            writeToFile(newArray);
        }
    }

    /**
     * Replaces every entry whose "name" equals originalName with the same updatedObject, whose own
     * name may differ.
     */
    public static void updateObjectByName(String originalName, JSONObject updatedObject) {
        JSONArray array = getJsonArrayFromFile();
        if (array == null) return; //读取失败则直接退出

        JSONArray newArray = new JSONArray();
        boolean updated = false;

        for (Object obj : array) {
            if (obj instanceof JSONObject jsonObject) {
                //检查名称是否匹配，如果匹配则替换为更新的对象
                if (jsonObject.containsKey("name") && jsonObject.get("name").equals(originalName)) {
                    newArray.add(updatedObject); //替换为更新的实例
                    updated = true;
                } else {
                    newArray.add(jsonObject); //添加不匹配的实例
                }
            }
        }

        if (updated) {
            writeToFile(newArray); //写回文件
        } else {
            // With no match nothing is written.
            System.err.println("未找到名称为'" + originalName + "'的命令以进行更新。");
        }
    }


    //向文件写入JSONArray的工具方法
    private static void writeToFile(JSONArray jsonArray) {
        FileWriter fileWriter = null;
        try {
            // Opening the writer truncates any existing file before the new text is written.
            fileWriter = new FileWriter(CONFIG_FILE_NAME);
            String jArrayToString = JSON.toJSONString(jsonArray);
            // The array is serialized with fastjson and then reformatted by json-io before
            // writing.
            String formattedJson = JsonWriter.formatJson(jArrayToString); //使用 json-io 来格式化
            fileWriter.write(formattedJson);
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                if (fileWriter != null) {
                    // Flushed and closed in finally so the text reaches disk even when write
                    // threw.
                    fileWriter.flush();
                    fileWriter.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    //读取文件为 JSONArray 的工具函数
    private static JSONArray getJsonArrayFromFile() {
        // The reader is closed by try-with-resources on every path.
        try (FileReader reader = new FileReader(CONFIG_FILE_NAME)) {
            Object obj = parser.parse(reader);
            if (obj instanceof JSONArray array) {
                return array;
            } else if (obj instanceof JSONObject) {
                // A wrong-shaped file yields an empty array rather than null, so callers carry on
                // and any later write replaces it with an array.
                System.err.println("配置文件不是一个 JSON 数组。返回空数组。");
                return new JSONArray();
            } else {
                System.err.println("配置文件包含意外的内容。返回空数组。");
                return new JSONArray();
            }
        } catch (IOException e) {
            // A missing file raises an IOException too and lands here.
            System.out.println("commands1.json文件不存在或读取错误。返回null。");
            return null;
        } catch (ParseException e) {
            System.err.println("解析 " + CONFIG_FILE_NAME + " 时出错:" + e.getMessage());
            e.printStackTrace();
            // Unparsable content is also treated as an empty array.
            return new JSONArray();
        }
    }

    //解析 JSON 并返回一个按命令结构的 JSONObject 实例列表，文件不可读时返回 null
    public static ArrayList<JSONObject> getArrayFromJsonFile() {
        JSONArray array = getJsonArrayFromFile();
        if (array == null) {
            // Null is passed through so callers can tell an unreadable file from an empty list.
            return null;
        }

        ArrayList<JSONObject> commandObjects = new ArrayList<>();
        for (Object obj : array) {
            // Elements that are not objects are skipped.
            if (obj instanceof JSONObject) {
                commandObjects.add((JSONObject) obj);
            }
        }
        return commandObjects;
    }

    // 向 commList 和配置文件添加对象
    public static void addObject(JSONObject jsonObject) {
        // The list is owned by CommandButtons; when absent, a new one is registered so later reads
        // see the same list.
        ArrayList<JSONObject> commList = CommandButtons.getMasterCommList(); //获取当前列表
        if (commList == null) {
            commList = new ArrayList<>();
            CommandButtons.setMasterCommList(commList);
        }
        commList.add(jsonObject);
        // The list is changed before the file, and write errors are only printed, so the two can
        // differ after a failure.
        appendToFile(jsonObject); // 写入文件
    }

    // 从 commList 和配置文件中删除对象
    public static void removeObject(JSONObject objToRemove) {
        ArrayList<JSONObject> commList = CommandButtons.getMasterCommList(); //获取当前列表
        if (commList != null) {
            // Matching is by "name"; if either object lacks a name, nothing is removed from the
            // list.
            commList.removeIf(obj -> obj.containsKey("name") && objToRemove.containsKey("name") && obj.get("name").equals(objToRemove.get("name")));
        }

        if (objToRemove.containsKey("name")) {
            removeObjectByName(objToRemove.get("name").toString()); // 从文件中删除
        } else {
            System.err.println("无法删除没有“name”字段的对象。");
        }
    }

    // 在 commList 中更新对象，并根据名称在配置文件中更新
    public static void updateObject(String originalName, JSONObject updatedObject) {
        ArrayList<JSONObject> commList = CommandButtons.getMasterCommList(); //获取当前列表
        if (commList != null) {
            for (int i = 0; i < commList.size(); i++) {
                JSONObject obj = commList.get(i);
                // Only the first match in the list is replaced, while the file update replaces
                // every match.
                if (obj.containsKey("name") && obj.get("name").equals(originalName)) {
                    commList.set(i, updatedObject);
                    break;
                }
            }
        }
        // The file is updated even when there is no list in memory.
        updateObjectByName(originalName, updatedObject); // 在文件中更新
    }
}
