/*
 * Loads the game's static JSON tables into static maps and lists that the rest of the game reads
 * directly, and builds the default save object. Each loader reads text with GRes.readTextFile from
 * a path built by GRes or MyGRes, parses it with libGDX's JsonReader, and copies the fields into
 * one of the nested record classes. It then stores each record in a map keyed by id, array index,
 * file name or lump name, or appends it to a list. Most loaders add to their collection without
 * clearing it, so calling one again overwrites entries with the same key; loadPetData and
 * loadRankMapData clear first. loadGameData creates gameData with defaults, then passes it to
 * GRecord.readRecord and calls gameData.setGameData.
 */
package com.sg.synefen.gameLogic;

import com.badlogic.gdx.utils.IntMap;
import com.badlogic.gdx.utils.JsonReader;
import com.badlogic.gdx.utils.JsonValue;
import com.badlogic.gdx.utils.ObjectMap;
import com.sg.synefen.core.util.GRecord;
import com.sg.synefen.core.util.GRes;
import com.sg.synefen.core.util.GTools;
import com.sg.synefen.gameLogic.scene.MyMainMenu;
import com.sg.synefen.gameLogic.scene.MyMainQuest;
import com.sg.synefen.gameLogic.scene.PkInformation;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Map;
import java.util.TreeMap;

/**
 * Every table is a static field, so all loaded data is shared process-wide and each loader changes
 * it in place; no state here belongs to an instance.
 */
public class MyData {
    /**
     * One scrolling background layer, filled by loadBG from an entry of a background's "data"
     * array; type, loopTime, x and y are copied unchanged from the JSON keys of the same names.
     */
    public static class BGElement {

        String imageName;
        float loopTime;
        int loopNum;//左右有几个
        int loopLength;// 背景片间的距离
        int type;
        float x, y;
    }

    /**
     * One background, stored in bgData under its position in the file's top-level array, so the
     * first entry is key 0 and the third is key 2.
     */
    public static class BGData {

        String textureAtlas;
        String animationPack;
        /**
         * Sized to the entry's "data" array, with one element per JSON object in file order.
         */
        BGElement bgElement[];
    }


    /**背景数据*/
    static IntMap<BGData> bgData = new IntMap<MyData.BGData>();
    /**
     * One placed object of a map; loadMapData and loadRankMapData fill id, x and y from the
     * entries of a map file's "data" array.
     */
    public static class MapElement {

        int id;
        float x, y;
        float offX;

    }

    public static class MapData {

        /**
         * Parsed from the map file's "name" string rather than a length key, so a map file must
         * put an integer there; for example "name": "1200" gives length 1200.
         */
        int length;
        MapElement mapElement[];

    }

    /**
     * One object definition from objDef.json, used for both coins (coinData) and barriers
     * (barrierData); the JSON keys differ from the field names, with imageName read from "imageID"
     * and type read from "layer".
     */
    public static class MapObjectData {

        int id;
        String imageName;
        int type;
        int offsetX;
        int offsetY;
        int width, height;
        /**
         * ox and oy come from the optional "datEx" string holding two integers such as "12,-4" (ox
         * 12, oy -4); any other form leaves both at 0.
         */
        int ox;
        int oy;

    }

    /**
     * One coin position inside a coin lump, read from an entry of the lump file's "data" array.
     */
    public static class CoinData{

        int id;
        float x, y;

    }

    /**
     * One coin lump file; score is filled from the file's "id" key, and lumps are stored in
     * coinLumpData under name, so two files with the same name keep only the one loaded last.
     */
    public static class CoinLumpData {

        String name;
        int score;
        CoinData coinData[];

    }

    /**金币段数据*/
    static ObjectMap<String, CoinLumpData> coinLumpData = new ObjectMap<String, CoinLumpData>();
    /**
     * Definitions loaded by loadObjData(LOAD_COIN), keyed by each definition's id; barrierData
     * below is filled the same way by loadObjData(LOAD_BARRIER).
     */
    static IntMap<MapObjectData> coinData = new IntMap<MapObjectData>();
    /**陷阱数据*/
    static IntMap<MapObjectData> barrierData = new IntMap<MapObjectData>();

    /**地图数据*/
    public static ObjectMap<String, MapData> mapData = new ObjectMap<String, MapData>();

    /**排行榜地图数据*/
    public static ObjectMap<Integer, MapData> rankMapData = new ObjectMap<Integer, MapData>();
    /**领取积分的ID*/
    public static Map<Integer, int[]> dropRankID=new TreeMap<>();
    /**大地图位置*/
    public static Map<Integer, BigMapPlace> bigMapPlace=new TreeMap<>();

    /**当前坐骑项**/
    public static Map<Integer, MyMountData> mountData=new TreeMap<>();
    /**当前角色中项**/
    public static Map<Integer, MyRoleData> roleData=new TreeMap<>();
    /**精灵数据项**/
    public static Map<Integer, MyPet> petData=new TreeMap<>();
    /**当前心愿单**/
    public static Map<Integer, Wish> openWish=new TreeMap<>();
    /**当前任务**/
    public static Map<Integer, Task> taskData=new TreeMap<>();
    /*当前角色技能*/
    public static Map<Integer, roleSkill> roleSkillData=new TreeMap<>();
    /**成就数据**/
    public static Map<Integer, Achievement> achievementData=new TreeMap<>();
    /**当前抽奖物品数据**/
    public static Map<Integer, Lottery> lotteryData=new TreeMap<>();
    /**该抽奖的总数据**/
    public static ArrayList<LuckType> luckData=new ArrayList<LuckType>();
    /**可抽奖的精灵id**/
    public static ArrayList<Integer> luckPetIdList=new ArrayList<Integer>();
    /**可抽奖的角色id**/
    public static ArrayList<Integer> luckRoleList=new ArrayList<Integer>();
    /**主线任务数据**/
    public static Map<Integer, MyMainQuest> MainQuestData=new TreeMap<>();
    /**
     * Assigned only by loadGameData, so it is null until that method has run and any reader
     * depends on that call coming first.
     */
    public static MyGameData gameData;

    static int upCostGold;
    static int ipCostDiam;

    /**
     * Selector values for loadObjData; any other value makes it load nothing.
     */
    public static final int LOAD_COIN = 0, LOAD_BARRIER = 1;

    /**
     * Reads a top-level array of achievement objects and stores each in achievementData under its
     * "id", so a later entry with the same id replaces the earlier one. A missing file only prints
     * the path and returns, leaving the map unchanged.
     */
    public static void loadAchievementData(String filename){
        String path = GRes.getDataPath(filename + ".json");
        JsonValue jsonValue;
        JsonReader jsonReader = new JsonReader();
        {
            String jsonStr = GRes.readTextFile(path);
            // A null text is treated as a missing file, so the method returns before parsing and
            // the loop never runs.
            if (jsonStr == null) {
                System.out.println(path + "  = null");
                return;
            }
            jsonValue = jsonReader.parse(jsonStr);
        }
        for (int i = 0; i < jsonValue.size; i++) {
            JsonValue tempValue = jsonValue.get(i);
            int id=tempValue.getInt("id");
            int rewardType=tempValue.getInt("rewardType");
            int reward=tempValue.getInt("reward");
            int targetType=tempValue.getInt("targetType");
            int target=tempValue.getInt("target");
            String info=null;
            String info1=tempValue.getString("info");
            // Round-trips the text through UTF-8; every Java platform must support UTF-8, so the
            // catch is not expected to run, and if it did the field would stay null.
            try {
                info=new String(info1.getBytes("UTF-8"),"UTF-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            String name=null;
            String name1=tempValue.getString("name");
            try {
                name=new String(name1.getBytes("UTF-8"),"UTF-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            Achievement achievement=new Achievement(id, rewardType, reward, targetType, target,info,name);
            achievementData.put(id, achievement);
        }
    }

    /**
     * Fills bgData from a top-level array of backgrounds, each with a nested "data" array of
     * layers. The key is the background's array index rather than an id from the file, so
     * reordering the file changes which background each key refers to.
     */
    public static void loadBG(String filename) {
        JsonValue jsonValue;
        JsonReader jsonReader;
        String jsonStr;
        String path = GRes.getDataPath(filename + ".json");
        jsonReader = new JsonReader();
        jsonStr = GRes.readTextFile(path);
        jsonValue = jsonReader.parse(jsonStr);
        JsonValue tempValue;
        for (int i = 0; i < jsonValue.size; i++) {
            BGData bg = new BGData();
            tempValue = jsonValue.get(i);
            bg.textureAtlas = tempValue.getString("textureAtlas");
            bg.animationPack = tempValue.getString("animationPack");
            JsonValue bgElement = tempValue.get("data");
            // The layer array is sized from the JSON before the inner loop, so the loop gives
            // every slot a new BGElement.
            bg.bgElement = new BGElement[bgElement.size];
            for (int j = 0; j < bgElement.size; j++) {
                JsonValue elementValue = bgElement.get(j);
                bg.bgElement[j] = new BGElement();
                bg.bgElement[j].type = elementValue.getInt("type");
                bg.bgElement[j].loopLength = elementValue.getInt("loopLength");
                bg.bgElement[j].loopTime = elementValue.getFloat("loopTime");
                bg.bgElement[j].x = elementValue.getFloat("x");
                bg.bgElement[j].y = elementValue.getFloat("y");
                bg.bgElement[j].imageName = elementValue.getString("imageName");
                bg.bgElement[j].loopNum = elementValue.getInt("loopNum");


            }
            // Because the key is the loop index, a second call overwrites keys 0, 1, 2 and so on
            // in order.
            bgData.put(i, bg);
        }
    }

    /**
     * Reads the big-map locations from the "data" array inside a JSON object, not from a top-level
     * array; the path comes from MyGRes, but the text is read with GRes.readTextFile.
     */
    public static void loadBigMapPlaceData(String filename){

        String path = MyGRes.getDataPath(filename + ".json");
        JsonValue jsonValue;
        JsonReader jsonReader = new JsonReader();
        {
            String jsonStr = GRes.readTextFile(path);
            if (jsonStr == null) {
                System.out.println(filename + ".json not found!");
                return;
            }
            jsonValue = jsonReader.parse(jsonStr);
        }
        JsonValue tempValue = jsonValue.get("data");
        for (int i = 0; i < tempValue.size; i++) {
            JsonValue mapElementValue = tempValue.get(i);


            // The image name is the id with a "0" prefix and no padding, so id 3 gives "03" and id
            // 12 gives "012".
            String imgname = "0"+mapElementValue.getInt("id");

            int x =  mapElementValue.getInt("x");
            int y = mapElementValue.getInt("y");

            // Keys start at 1 and follow array order, so the first entry is key 1 whatever its id;
            // the id itself is kept in BigMapPlace.id.
            bigMapPlace.put(i+1, new BigMapPlace(imgname, x,y,mapElementValue.getInt("id")));


        }
    }

    /**
     * Loads a single lump per file from a JSON object with "name", "id" and "data"; since the lump
     * is keyed by name, calling this for several files builds up coinLumpData one lump at a time.
     */
    public static void loadCoinLumpData(String filename) {
        String path = MyGRes.getDataCoinPath(filename + ".json");
        JsonValue jsonValue;
        JsonReader jsonReader = new JsonReader();
        {
            String jsonStr = GRes.readTextFile(path);
            if (jsonStr == null) {

                System.out.println(filename + ".json not found!");
                return;
            }
            jsonValue = jsonReader.parse(jsonStr);
        }
        JsonValue tempValue = jsonValue;
        CoinLumpData clData = new CoinLumpData();
        clData.name = tempValue.getString("name");
        clData.score = tempValue.getInt("id");
        JsonValue coinValue = tempValue.get("data");
        clData.coinData = new CoinData[coinValue.size];
        for(int i = 0; i < coinValue.size; i++){
            JsonValue tempCoinValue = coinValue.get(i);
            clData.coinData[i] = new CoinData();
            clData.coinData[i].id = tempCoinValue.getInt("id");
            clData.coinData[i].x = tempCoinValue.getFloat("x");
            clData.coinData[i].y = tempCoinValue.getFloat("y");
        }
        coinLumpData.put(clData.name, clData);
    }
    /**
     * Reads a top-level array of entries, each with an "id" and a "dropRankID" string, and stores
     * the parsed int array in the dropRankID map.
     */
    public static void loadDropRankIDData(String filename){
        String path = GRes.getDataPath(filename + ".json");
        JsonValue jsonValue;
        JsonReader jsonReader = new JsonReader();
        {
            String jsonStr = GRes.readTextFile(path);
            if (jsonStr == null) {
                System.out.println(path + "  = null");
                return;
            }
            jsonValue = jsonReader.parse(jsonStr);
        }
        for (int i = 0; i < jsonValue.size; ++i) {
            JsonValue mapElementValue = jsonValue.get(i);
            int id=mapElementValue.getInt("id");
            String[] dropRankID=null;
            String temp=mapElementValue.getString("dropRankID");
            // A null string and the literal text "null" both skip the split.
            if(temp!=null&&!temp.equals("null")){
                String[] ids = GTools.splitString(temp, ",");
                if (ids != null) {
                    dropRankID = new String[ids.length];
                    for (int j = 0; j < ids.length; ++j){
                        dropRankID[j] = ids[j];
                    }
                }
            }
            // A "null" dropRankID gives an empty list, and each comma-separated piece
            // must be a plain integer. For example "3,7,12" becomes {3, 7, 12}.
            int[] rankId = new int[dropRankID == null ? 0 : dropRankID.length];
            // Integer.parseInt throws NumberFormatException on any piece that is not a bare
            // integer, such as " 7", which ends the load partway with the earlier entries already
            // stored.
            for (int j=0;j<rankId.length;j++){
                rankId[j]=Integer.parseInt(dropRankID[j]);
            }
            // Stores under id minus one, so an entry with id 1 lands at key 0 and id 5 at key 4.
            // The map is reached through MyData. because the local String[] named dropRankID hides
            // the static field.
            MyData.dropRankID.put(id-1, rankId);
        }
    }
    /**
     * Builds the default save state, then passes the new object to GRecord.readRecord with 0 as
     * the first argument and finally calls gameData.setGameData. The record read can only come
     * after construction because it receives gameData itself. The arrays and the list created here
     * are handed to MyGameData by reference.
     */
    public static void loadGameData() {
        ArrayList<Integer> mountBuyinfo = new ArrayList<Integer>();

        int[] levelMountUnlock = new int[100];


        int[] levelRoleUnlock = new int[100];
        // Marks every fifth level with 2 (indices 4, 9, 14 and so on up to 99, twenty in all),
        // while the other eighty entries stay 0.
        for (int i = 0; i < 100; i++) {
            if (i % 5 == 4) {
                levelRoleUnlock[i] = 2;
            }
        }

        int[] levelMapUnlock = new int[100];
        // Only the first entry starts at 1; the other 99 stay 0.
        levelMapUnlock[0] = 1;
        int[] levelState = new int[100];
        int[] levelPetUnlock = new int[10];

        //任务的状态
        int[] isOpenTask = new int[200];
        // All 200 task states start at 1.
        for(int i=0; i<isOpenTask.length; i++){
            isOpenTask[i] = 1;
        }
        /**是否打开自动购买成就礼包*/
        boolean isOpenAchievementBuy=false;
        // The argument list is positional, so each value must stay in the exact order MyGameData's
        // constructor declares. Inserting or removing one value shifts every later argument into
        // the wrong parameter unless a type mismatch stops it from compiling. The trailing
        // comments name the slots, and the unlabeled literals near the end must keep their
        // positions too.
        gameData = new MyGameData(
                20,//rmb
                4,//初始金币 4 !!!!!!stone
                50,//钻石
                0,//当前使用坐骑的id
                0,//当前使用人物的id
                0,//当前使用精灵的id
                0,//当前游戏关卡
                true,//是否测试金币
                true,//是否开启自动吃金币
                false,//是否开启飞行加金币
                true,//是否开启技能加传送符
                true,//是否能从排行榜中直接进入游戏
                0,//挑战最高记录
                0,//挑战最高等级
                0,//幸运刮不刮幸运大奖
                0,//上一次玩过坐骑的id
                0,//上一次玩过人物的id
                1,//购买坐骑解锁
                1,//购买人物渐渐解锁
                1,//迷宫解锁
                false,//免费金币是否关闭
                false,   //广告
                mountBuyinfo,//购买坐骑的记录
                1,//vip等级
                false,//是否开启三连跳
                1,//吸金币
                1,//交换石头钻石  ****
                1,//改名
                false,//是否开启滑翔
                false,//是否免费改名
                false,//是否免费购买道具
                0,//已完成的任务数量
                false,//是否开启招财猫
                2014,//免费金币刷新年
                11,//免费金币刷新月
                23,//免费金币刷新日
                10,//免费金币刷新时
                9,
                0,//是否达到领奖条件   l寻宝最后一个任务是否结束
                0,//是否领奖  l寻宝最后一个任务是否领奖
                false,
                10,//领取VIP每天特权的刷新    0 ---可以    !0     当前日期
                11,//领取VIP每周特权的刷新    0 ---可以    !0     当前日期
                2014,// 领取VIP每周特权的刷新  0 ---可以    !0     当前日期
                levelMountUnlock,//坐骑解锁
                levelRoleUnlock,//人物解锁
                levelMapUnlock,//迷宫解锁
                levelState,
                levelPetUnlock,//精灵购买状态
                isOpenAchievementBuy,//是否打开自动购买成就礼包
                isOpenTask,//任务的状态
                0, 0, 0, 0, 0, 0,
                0,//累计登陆第1次 的商品id
                0,//累计登陆第1次 已累计值
                0,//累计登陆第1次 是否完成             重置
                0,//累计登陆第1次 是否领取             重置
                0,//累计登陆第2次 的商品id
                0,//累计登陆第2次 已累计值
                0,//累计登陆第2次 是否完成             重置
                0,//累计登陆第2次 是否领取             重置
                0,//累计登陆第3次 的商品id
                0,//累计登陆第3次 已累计值
                0,//累计登陆第3次 是否完成             重置
                0,//累计登陆第3次 是否领取             重置
                0,//累计登陆第4次 的商品id
                0,//累计登陆第4次 已累计值
                0,//累计登陆第4次 是否完成             重置
                0,//累计登陆第4次 是否领取             重置
                0,//累计登陆第5次 的商品id
                0,//累计登陆第5次 已累计值
                0,//累计登陆第5次 是否完成             重置
                0,//累计登陆第5次 是否领取             重置
                5001,//3转到精灵
                0,//3转之前的精灵id
                5001,//4转到精灵
                0,//4转之前的精灵id
                0,//是否转到这个精灵
                0,//是否是教学
                "",//  cnName的序列化字符
                0,//7日开启
                0,//七日时间  一小时更新一次，每天减1
                false,//是否重置过七日免费
                new int[8],//七日购买状态
                0,//开始吃币的技能等级
                0,//开始加传送符的技能等级
                false,//是否自动吃币技能开启
                1,//vip每日刷新次数
                1,//vip累计
                new ArrayList<PkInformation>(),//排行榜数据
                0,//新手指引编号
                true,//是否自动刮奖开启
                false,//是否五连跳
                false,//是否无敌打怪能自动明怪
                false,//是否中大奖
                true,//体验
                false,//每日鸡犬升天数据是否重置
                false,//是否购买了老虎机
                1,//老虎机当前编号
                1,//大转盘免费倒计时
                false,//每日大转盘数据是否重置
                false, 1, false, 0, 0, 0, 0, 0, false, 1, 0, 0, 0, 0, 0, 0, false, -1, 0, 0,
                false, false, false, false, false, false, false, false, false, false,
                1, 0, 0, 0, 0,
                false, false, false, false, false, true,
                "");
        /* 尝试读取单机游戏游戏记录 */
        GRecord.readRecord(0, gameData);
        /* 设置游戏中的金币及钻石的初始值 */
        gameData.setGameData();
    }

    /**
     * Reads a top-level array of lottery items into lotteryData under their "id"; every item is
     * created with isGet false, and a repeated id keeps only the last entry.
     */
    public static void loadLotteryData(String filename){
        String path = GRes.getDataPath(filename + ".json");
        JsonValue jsonValue;
        JsonReader jsonReader = new JsonReader();
        {
            String jsonStr = GRes.readTextFile(path);
            if (jsonStr == null) {
                System.out.println(path + "  = null");
                return;
            }
            jsonValue = jsonReader.parse(jsonStr);
        }
        for (int i = 0; i < jsonValue.size; ++i) {
            JsonValue mapElementValue = jsonValue.get(i);
            int id = mapElementValue.getInt("id");
            int type = mapElementValue.getInt("type");
            int num = mapElementValue.getInt("num");
            int value = mapElementValue.getInt("value");
            int percentMin = mapElementValue.getInt("percentMin");
            int percentMax = mapElementValue.getInt("percentMax");
            String info = null;
            String info1 = mapElementValue.getString("info");
            try {
                info = new String(info1.getBytes("UTF-8"), "UTF-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            String image = null;
            String image1 = mapElementValue.getString("image");
            try {
                image = new String(image1.getBytes("UTF-8"), "UTF-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            MyData.Lottery aLotteryData = new MyData.Lottery(id, type, num, value, percentMin, percentMax, info, image, false);
            MyData.lotteryData.put(id, aLotteryData);
        }
    }
    /**
     * Builds one LuckType per array entry, each with a nested "data" array of Luck rows, and
     * appends it to luckData in file order. This method appends to luckData and to the two id
     * lists rather than replacing them.
     */
    public static void loadLuckData(String filename) {
        JsonValue jsonValue;
        JsonReader jsonReader;
        String jsonStr;
        String path = GRes.getDataPath(filename + ".json");
        jsonReader = new JsonReader();
        jsonStr = GRes.readTextFile(path);
        jsonValue = jsonReader.parse(jsonStr);
        for (int i = 0; i < jsonValue.size; i++) {
            MyData.LuckType aLuckType = new MyData.LuckType();
            JsonValue tempValue = jsonValue.get(i);
            // The id is read as a byte; ids 7 and 8 are the only ones that also feed the id lists
            // below.
            aLuckType.id = tempValue.getByte("id");
            aLuckType.percentMin = tempValue.getInt("percentMin");
            aLuckType.percentMax = tempValue.getInt("percentMax");
            JsonValue dataValue = tempValue.get("data");
            aLuckType.luck = new MyData.LuckType.Luck[dataValue.size];
            for (int j = 0; j < dataValue.size; j++) {
                JsonValue dateValue = dataValue.get(j);
                aLuckType.luck[j] = new MyData.LuckType.Luck();
                aLuckType.luck[j].num = dateValue.getInt("num");
                aLuckType.luck[j].chanceMin = dateValue.getInt("chanceMin");
                aLuckType.luck[j].chanceMax = dateValue.getInt("chanceMax");
                int luckPetIde = dateValue.getInt("luckPetId");
                aLuckType.luck[j].luckPetId = luckPetIde;
                // Each row's luckPetId goes to luckPetIdList for a type-7 entry and to
                // luckRoleList for a type-8 entry; for example, two type-8 rows with ids 3 and 5
                // append 3 and then 5 to luckRoleList. Rows of any other type add to neither list.
                if (aLuckType.id==7){
                    MyData.luckPetIdList.add(luckPetIde);
                }else if(aLuckType.id==8){
                    MyData.luckRoleList.add(luckPetIde);
                }
            }
            MyData.luckData.add(aLuckType);
        }
    }

    /**
     * Reads a top-level array of main quests into MainQuestData under their "id". The first reward
     * passes only rewardNum1, with no type, while the second reward passes both rewardType2 and
     * rewardNum2.
     */
    public static void loadMainQuestData(String filename){

        String path = GRes.getDataPath(filename + ".json");
        JsonValue jsonValue;
        JsonReader jsonReader = new JsonReader();
        {
            String jsonStr = GRes.readTextFile(path);
            if (jsonStr == null) {
                System.out.println(path + "  = null");
                return;
            }
            jsonValue = jsonReader.parse(jsonStr);
        }
        for (int i = 0; i < jsonValue.size; i++) {
            JsonValue tempValue = jsonValue.get(i);
            int id = tempValue.getInt("id");
            int type = tempValue.getInt("type");
            int target = tempValue.getInt("target");
            String info = null;
            String info1 = tempValue.getString("info");
            int rewardnum1 = tempValue.getInt("rewardNum1");
            int rewardtype2 = tempValue.getInt("rewardType2");
            int rewardnum2 = tempValue.getInt("rewardNum2");
            try {
                info = new String(info1.getBytes("UTF-8"), "UTF-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            MyMainQuest myMainQuest = new MyMainQuest(id,type,target,info,rewardnum1,rewardtype2,rewardnum2);

            MainQuestData.put(id,myMainQuest);
        }
    }




    /**
     * Loads one map file and stores it in mapData under the file name exactly as passed in,
     * without ".json", so later lookups must use that same string.
     */
    public static void loadMapData(String filename) {
        JsonValue jsonValue;
        JsonReader jsonReader;
        String jsonStr;
        String path = GRes.getDataPath(filename + ".json");
        jsonReader = new JsonReader();
        jsonStr = GRes.readTextFile(path);
        if (jsonStr == null) {
            System.out.println(filename + " can not found!");
            return;
        }
        jsonValue = jsonReader.parse(jsonStr);
        MapData mdata = new MapData();
        // A "name" that is not an integer throws NumberFormatException here, and nothing is stored
        // for this file.
        mdata.length = Integer.parseInt(jsonValue.getString("name"));
        JsonValue mapElementValue = jsonValue.get("data");
        mdata.mapElement = new MapElement[mapElementValue.size];
        for (int i = 0; i < mapElementValue.size; i++) {
            JsonValue tempElementValue = mapElementValue.get(i);
            mdata.mapElement[i] = new MapElement();
            mdata.mapElement[i].id = tempElementValue.getInt("id");
            mdata.mapElement[i].x = tempElementValue.getFloat("x");
            mdata.mapElement[i].y = tempElementValue.getFloat("y");
        }
        mapData.put(filename, mdata);
    }

    /**
     * Reads a top-level array of mounts into mountData under their "id"; a missing file returns
     * without printing anything.
     */
    public static void loadMountData(String filename) {

        String path = GRes.getDataPath(filename + ".json");
        JsonValue jsonValue;
        JsonReader jsonReader = new JsonReader();
        {
            String jsonStr = GRes.readTextFile(path);
            if (jsonStr == null) {
                return;
            } else {

                jsonValue = jsonReader.parse(jsonStr);
            }
        }
        for (int j = 0; j < jsonValue.size; j++) {

            JsonValue tempValue = jsonValue.get(j);

            String name = tempValue.getString("name");
            int id = tempValue.getInt("id");


            int levelMax = tempValue.getInt("levelMax");
            int speedRate = tempValue.getInt("speedRate");
            boolean fiveBonus = tempValue.getBoolean("fiveBonus");
            int enemyKillIncrement = tempValue.getInt("enemyKillIncrement");

            boolean openFly = tempValue.getBoolean("openFly");

            int buyCost = tempValue.getInt("buyCost");

            int w = tempValue.getInt("w");
            int h = tempValue.getInt("h");

            // info is round-tripped through UTF-8 in two separate steps; UTF-8 is always available
            // in Java, so neither catch block is expected to run.
            String info = tempValue.getString("info");
            byte bt[] = null;
            try {
                bt = info.getBytes("UTF-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            String info2 = null;
            try {
                info2 = new String (bt,"UTF-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            JsonValue dataValuw = tempValue.get("data");

            // One row per level up to levelMax, ten columns each: 0 level, 1 coinPercent, 2
            // scorePercent, 3 magnetTime, 4 goldFrequently, 5 powerTime, 6 rushTime, 7
            // escalatorTime, 8 upCost, 9 upCosttype. "data" must have no more entries than
            // levelMax. With fewer entries the remaining rows stay all zero; for example, levelMax
            // 5 with three entries leaves rows 3 and 4 empty.
            float data[][] = new float[levelMax][10];
            for (int i = 0; i < dataValuw.size; i++) {
                JsonValue levelData = dataValuw.get(i);

                // Integer fields are widened to float so that every column fits in the one float
                // array.
                data[i][0] = levelData.getInt("level");
                data[i][1] = levelData.getInt("coinPercent");
                data[i][2] = levelData.getInt("scorePercent");
                data[i][3] = levelData.getFloat("magnetTime");
                data[i][4] = levelData.getInt("goldFrequently");
                data[i][5] = levelData.getFloat("powerTime");
                data[i][6] = levelData.getFloat("rushTime");
                data[i][7] = levelData.getFloat("escalatorTime");
                data[i][8] = levelData.getInt("upCost");
                data[i][9] = levelData.getInt("upCosttype");



            }
            // "airpx" and "cname" go to MyMountData unchanged; the constructor takes airpx before
            // the info text.
            String airpx=tempValue.getString("airpx");
            String cnName = tempValue.getString("cname");
            MyMountData mountData1 = new MyMountData(name, id,airpx, info2, levelMax, speedRate, fiveBonus, enemyKillIncrement, openFly, buyCost, w, h, data,cnName);
            mountData.put(id, mountData1);

        }

    }


    /**
     * Loads objDef.json into coinData or barrierData depending on what; both cases use the same
     * file name but build the path through different helpers, MyGRes.getDataCoinPath for coins and
     * GRes.getDataPath for barriers.
     */
    public static void loadObjData(int what) {
        IntMap<MapObjectData> objdata = null;
        String path = null;
        switch (what) {
            case LOAD_COIN:
                path = MyGRes.getDataCoinPath( "objDef.json");
                objdata = coinData;
                break;
            case LOAD_BARRIER:
                path = GRes.getDataPath( "objDef.json");
                objdata = barrierData;
                break;
        }
        // path stays null for any selector other than LOAD_COIN or LOAD_BARRIER, which skips the
        // whole load; objdata is assigned in exactly the cases that assign path.
        if (path != null) {
            JsonValue jsonValue;
            JsonReader jsonReader;
            String jsonStr;
            jsonReader = new JsonReader();
            jsonStr = GRes.readTextFile(path);
            jsonValue = jsonReader.parse(jsonStr);


            JsonValue tempValue;

            for (int i = 0; i < jsonValue.size; i++) {
                MapObjectData mo = new MapObjectData();
                tempValue = jsonValue.get(i);
                mo.id = tempValue.getInt("id");
                mo.imageName = tempValue.getString("imageID");
                mo.type = tempValue.getInt("layer");
                mo.offsetX = tempValue.getInt("offsetX");
                mo.offsetY = tempValue.getInt("offsetY");
                mo.width = tempValue.getInt("width");
                mo.height = tempValue.getInt("height");
                String temp=tempValue.getString("datEx");
                if(temp!=null&&!temp.equals("null")){
                    String[] ox_oy = GTools.splitString(temp, ",");


                    if(ox_oy!=null){
                        // Only an exact pair is used; a value that splits into one or three pieces
                        // leaves ox and oy at their default 0.
                        if(ox_oy.length==2){
                            mo.ox = Integer.parseInt(ox_oy[0]);
                            mo.oy = Integer.parseInt(ox_oy[1]);
                        }
                    }
                }
                // Keyed by definition id, so a later definition with the same id replaces the
                // earlier one in the chosen map.
                objdata.put(mo.id, mo);
            }
        }

    }

    /**
     * Reads a top-level array of wishes into openWish under their "id", round-tripping name and
     * imgName through UTF-8 inside a single try.
     */
    public static void loadOpenWish(String filename){
        JsonValue jsonValue;
        JsonReader jsonReader;
        String jsonStr;
        String path = GRes.getDataPath(filename + ".json");
        jsonReader = new JsonReader();
        jsonStr = GRes.readTextFile(path);
        jsonValue = jsonReader.parse(jsonStr);

        for (int i = 0; i < jsonValue.size; i++) {
            JsonValue tempValue = jsonValue.get(i);
            int id = tempValue.getInt("id");
            String name1 = tempValue.getString("name");
            String imgName1 = tempValue.getString("imgName");
            String name=null;
            String imgName=null;
            try {
                name = new String (name1.getBytes("UTF-8"),"UTF-8");
                imgName = new String(imgName1.getBytes("UTF-8"),"UTF-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            // Wish has no constructor taking values, so the loader sets its package-private fields
            // directly.
            Wish wish = new Wish();
            wish.id = id;
            wish.name = name;
            wish.imgName = imgName;
            openWish.put(id, wish);
        }
    }

    //精灵数据
    public static void loadPetData(String filename){
        // Clears petData first, so after this call it holds only the pets from this file.
        petData.clear();
        JsonValue jsonValue;
        JsonReader jsonReader;
        String jsonStr;
        String path = GRes.getDataPath(filename + ".json");
        jsonReader = new JsonReader();
        jsonStr = GRes.readTextFile(path);
        jsonValue = jsonReader.parse(jsonStr);

        for (int i = 0; i < jsonValue.size; i++) {
            JsonValue tempValue = jsonValue.get(i);
            int id = tempValue.getInt("id");
            int star = tempValue.getInt("star");
            String name = tempValue.getString("name");
            String info = tempValue.getString("info");
            byte[] infoBytes=null;
            try {
                infoBytes = info.getBytes("UTF-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            String tempinfo = null;
            try {
                tempinfo = new String(infoBytes,"UTF-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            int coinPercent = tempValue.getInt("coinPercent");
            int scorePercent = tempValue.getInt("scorePercent");
            int goldFlyAdd = tempValue.getInt("goldFlyAdd");
            float magnetTime = tempValue.getFloat("magnetTime");
            float powerTime = tempValue.getFloat("powerTime");
            float rushTime = tempValue.getFloat("rushTime");
            float escalatorTime = tempValue.getFloat("escalatorTime");
            int w = tempValue.getInt("w");
            int h = tempValue.getInt("h");
            int canFly = tempValue.getInt("canFly");
            // The skill flags are read as strings and parsed with Boolean.parseBoolean, which
            // gives true only for "true" in any letter case, so "1", "yes" or a null value all
            // give false.
            boolean statu1 = Boolean.parseBoolean(tempValue.getString("skill1"));
            boolean statu2 = Boolean.parseBoolean(tempValue.getString("skill2"));
            boolean statu3 = Boolean.parseBoolean(tempValue.getString("skill3"));
            byte lv = tempValue.getByte("lv");
            String cnName = tempValue.getString("cnname");
            MyPet pet = new MyPet(id,star,tempinfo,name,coinPercent,scorePercent,goldFlyAdd,magnetTime,
                    powerTime,rushTime,escalatorTime,w,h,canFly,statu1,statu2,statu3,lv,cnName);
            petData.put(id, pet);
        }
    }

    /**
     * 加载所有排行榜地图的数据
     */
    public static void loadRankMapData(String[] filenames) {
        // Clears rankMapData before loading, then stores each map under its position in filenames,
        // so filenames[0] becomes key 0.
        rankMapData.clear();
        for (int i = 0; i < filenames.length; i++) {
            JsonValue jsonValue;
            JsonReader jsonReader;
            String jsonStr;
            String path ;
            // When MyMainMenu.isTeach is set, the plain file name is used; otherwise a suffix from
            // GTools.getRandom(0, 2) is added, so "rank1" becomes "rank1_1.json" when the random
            // value is 1.
            if(MyMainMenu.isTeach){
                path = GRes.getDataPath(filenames[i] + ".json");
            }else {
                path = GRes.getDataPath(filenames[i] +"_"+ GTools.getRandom(0, 2) + ".json");
            }
            jsonReader = new JsonReader();
            jsonStr = GRes.readTextFile(path);
            // A missing file stops the whole loop: maps already loaded stay in rankMapData, and
            // later file names are not tried.
            if (jsonStr == null) {
                System.out.println(filenames[i] + " can not found!");
                return;
            }
            jsonValue = jsonReader.parse(jsonStr);
            MapData mdata = new MapData();
            mdata.length = Integer.parseInt(jsonValue.getString("name"));
            JsonValue mapElementValue = jsonValue.get("data");
            mdata.mapElement = new MapElement[mapElementValue.size];
            for (int j = 0; j < mapElementValue.size; j++) {
                JsonValue tempElementValue = mapElementValue.get(j);
                mdata.mapElement[j] = new MapElement();
                mdata.mapElement[j].id = tempElementValue.getInt("id");
                mdata.mapElement[j].x = tempElementValue.getFloat("x");
                mdata.mapElement[j].y = tempElementValue.getFloat("y");
            }
            rankMapData.put(i, mdata);
        }
    }

    /**
     * Reads a top-level array of roles into roleData under their "id"; like loadMountData, it
     * returns without printing when the file is missing.
     */
    public static void loadRoleData(String filename){
        String path = GRes.getDataPath(filename + ".json");
        JsonValue jsonValue;
        JsonReader jsonReader = new JsonReader();
        {
            String jsonStr = GRes.readTextFile(path);
            if (jsonStr == null) {
                return;
            } else {

                jsonValue = jsonReader.parse(jsonStr);
            }
        }
        for (int j = 0; j < jsonValue.size; j++) {
            JsonValue tempValue = jsonValue.get(j);
            String name = tempValue.getString("name");
            String info = tempValue.getString("info");
            byte picZip[] = null;
            try {
                picZip = info.getBytes("UTF-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            String  uniCode = null;
            try {
                uniCode = new String (picZip,"UTF-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            int id=tempValue.getInt("id");
            int levelMax = tempValue.getInt("levelMax");
            int goldValue = tempValue.getInt("goldValue");
            int enemyKillIncrement = tempValue.getInt("enemyKillIncrement");
            boolean canGlide = tempValue.getBoolean("canGlide");
            boolean canTripleJump = tempValue.getBoolean("canJumpThrice");
            int buyCost = tempValue.getInt("buyCost");
            int w = tempValue.getInt("w");
            int h = tempValue.getInt("h");
            JsonValue advance=tempValue.get("advance");
            JsonValue lvSkill0=tempValue.get("lvSkill0");
            JsonValue lvSkill1=tempValue.get("lvSkill1");
            JsonValue lvSkill2=tempValue.get("lvSkill2");
            JsonValue lvSkill3=tempValue.get("lvSkill3");
            // dis always has six slots. "advance" may hold up to six values, and fewer leave the
            // rest at 0; for example, [10, 20] gives {10, 20, 0, 0, 0, 0}.
            int dis[]=new int[6];
            for (int i=0;i<advance.size;i++){
                dis[i]=advance.getInt(i);
            }
            // Unlike dis, each of the four lvSkill arrays is sized exactly to its JSON array.
            int dis0[]=new int[lvSkill0.size];
            for (int i=0;i<lvSkill0.size;i++){
                dis0[i]=lvSkill0.getInt(i);
            }
            int dis1[]=new int[lvSkill1.size];
            for (int i=0;i<lvSkill1.size;i++){
                dis1[i]=lvSkill1.getInt(i);
            }
            int dis2[]=new int[lvSkill2.size];
            for (int i=0;i<lvSkill2.size;i++){
                dis2[i]=lvSkill2.getInt(i);
            }
            int dis3[]=new int[lvSkill3.size];
            for (int i=0;i<lvSkill3.size;i++){
                dis3[i]=lvSkill3.getInt(i);
            }
            JsonValue dataValuw = tempValue.get("data");
            // Uses the same ten-column per-level layout as loadMountData, with the same rule that
            // "data" holds at most levelMax entries.
            float data[][] = new float[levelMax][10];
            for (int i = 0; i < dataValuw.size; i++) {
                JsonValue levelData = dataValuw.get(i);
                data[i][0] = levelData.getInt("level");
                data[i][1] = levelData.getInt("coinPercent");
                data[i][2] = levelData.getInt("scorePercent");
                data[i][3] = levelData.getFloat("magnetTime");
                data[i][4] = levelData.getInt("goldFrequently");
                data[i][5] = levelData.getFloat("powerTime");
                data[i][6] = levelData.getFloat("rushTime");
                data[i][7] = levelData.getFloat("escalatorTime");
                data[i][8] = levelData.getInt("upCost");
                data[i][9] = levelData.getInt("upCosttype");
            }
            String cnName = tempValue.getString("cname");
            // The argument order differs from loadMountData: uniCode, the info text, comes before
            // buyCost, and the four skill arrays follow dis.
            MyRoleData role = new MyRoleData(name, id, uniCode, buyCost, levelMax, goldValue, enemyKillIncrement,data,canGlide,canTripleJump,w,h,dis,dis0,dis1,dis2,dis3,cnName);
            roleData.put(id, role);
        }
    }


    //人物技能
    public static void loadRoleSkillData(String filename){
        // Reads a top-level array of role skills into roleSkillData under their "id"; the
        // roleSkill constructor takes imgName before info.
        String path = GRes.getDataPath(filename + ".json");
        JsonValue jsonValue;
        JsonReader jsonReader = new JsonReader();
        {
            String jsonStr = GRes.readTextFile(path);
            if (jsonStr == null) {
                System.out.println(path + "  = null");
                return;
            }
            jsonValue = jsonReader.parse(jsonStr);
        }
        for (int i = 0; i < jsonValue.size; i++) {
            JsonValue tempValue = jsonValue.get(i);
            int id = tempValue.getInt("id");
            String tempinfo = tempValue.getString("info");
            String info = null;
            try {
                info = new String(tempinfo.getBytes("UTF-8"),"UTF-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            String imgName = tempValue.getString("imgName");
            roleSkill role =new roleSkill(id, imgName, info);
            roleSkillData.put(id, role);
        }
    }

    /**
     * Reads a top-level array of task definitions into taskData under their "id" and parses four
     * list strings into arrays; each array stays null when its string is null or the text "null".
     */
    public static void loadTaskData(String filename){
        String path = GRes.getDataPath(filename + ".json");
        JsonValue jsonValue;
        JsonReader jsonReader = new JsonReader();
        {
            String jsonStr = GRes.readTextFile(path);
            if (jsonStr == null) {
                System.out.println(path + "  = null");
                return;
            }
            jsonValue = jsonReader.parse(jsonStr);
        }
        for (int i = 0; i < jsonValue.size; i++) {
            JsonValue tempValue = jsonValue.get(i);
            int id = tempValue.getInt("id");
            int score = tempValue.getInt("score");
            int type = tempValue.getInt("type");
            int target = tempValue.getInt("target");
            String info = null;
            String info1 = tempValue.getString("info");
            int length = tempValue.getInt("length");
            try {
                info = new String(info1.getBytes("UTF-8"), "UTF-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            // map stays null when "map" is null or the text "null"; otherwise it holds the pieces
            // returned by GTools.splitString, kept as strings.
            String map[] = null;
            String[] maps;
            String map1 = tempValue.getString("map");
            if(map1!=null&&!map1.equals("null")){
                maps = GTools.splitString(map1, ",");
                if (maps != null) {
                    map = new String[maps.length];
                    for (int j = 0; j < maps.length; ++j){
                        map[j] = maps[j];
                    }
                }
            }
            float speed = tempValue.getFloat("speed");
            int bg = tempValue.getInt("bg");
            int floorAndHang = tempValue.getInt("floorAndHang");
            int enemyTall = tempValue.getInt("enemyTall");
            int enemy1 = tempValue.getInt("enemy1");
            int enemy2 = tempValue.getInt("enemy2");
            int drop = tempValue.getInt("drop");

            String[] enemyTypeProbability;
            String[] enemyTypeProbabilityID;
            String[] enemyNum;
            int []dropTypeProbability = null;
            int []dropNum = null;
            int []dropType = null;
            String temp1 = tempValue.getString("dropTypeProbability");
            String temp2 = tempValue.getString("dropType");
            String temp3 = tempValue.getString("dropNum");
            // The three drop lists are parsed independently, so they can differ in length, or one
            // can be null while the others are set; every piece must parse as an integer.
            if(temp1!=null&&!temp1.equals("null")){
                enemyTypeProbability = GTools.splitString(temp1, ",");
                if (enemyTypeProbability != null) {
                    dropTypeProbability = new int[enemyTypeProbability.length];
                    for (int j = 0; j < enemyTypeProbability.length; ++j){
                        dropTypeProbability[j] = Integer.parseInt(enemyTypeProbability[j]);
                    }
                }
            }
            if(temp2!=null && !temp2.equals("null")){
                enemyTypeProbabilityID = GTools.splitString(temp2, ",");
                if (enemyTypeProbabilityID != null) {
                    dropType = new int[enemyTypeProbabilityID.length];
                    for (int j = 0; j < enemyTypeProbabilityID.length; ++j){
                        dropType[j] = Integer.parseInt(enemyTypeProbabilityID[j]);
                    }
                }
            }
            if(temp3!=null&&!temp3.equals("null")){
                enemyNum = GTools.splitString(temp3, ",");
                if (enemyNum != null) {
                    dropNum = new int[enemyNum.length];
                    for (int j = 0; j < enemyNum.length; ++j){
                        dropNum[j] = Integer.parseInt(enemyNum[j]);
                    }
                }
            }
            // The arguments pass dropType before dropNum, matching the constructor's parameter
            // order, and enemy1 and enemy2 become a two-element enemy array.
            MyData.Task task = new MyData.Task(id, score, type, target, info,length, map, speed, bg, floorAndHang, enemyTall, new int[]{enemy1, enemy2}, drop, dropTypeProbability,dropType,dropNum);
            taskData.put(id, task);
        }
    }
    /**
     * The constructor does not set MedalGet, so it starts at 0 and changes only through
     * setMedalGet.
     */
    public static class Achievement{
        int id;
        int rewardType;
        int reward;
        int targetType;
        int target;
        int MedalGet;
        String info;
        String name;

        public Achievement(int id, int rewardType, int reward, int targetType,
                           int target, String info,String name) {
            super();
            this.id = id;
            this.rewardType = rewardType;
            this.reward = reward;
            this.targetType = targetType;
            this.target = target;
            this.info = info;
            this.name = name;
        }

        public int getId() {
            return id;
        }
        public String getInfo() {
            return info;
        }
        public int getMedalGet() {
            return MedalGet;
        }
        public String getName(){
            return name;
        }

        public int getReward() {
            return reward;
        }

        public int getRewardType() {
            return rewardType;
        }

        public int getTarget() {
            return target;
        }

        public int getTargetType() {
            return targetType;
        }

        public void setMedalGet(int medalGet) {
            MedalGet = medalGet;
        }
    }
    /**
     * 幸运的类型
     */
    public static class LuckType{
        public int id;          //数据id
        public int percentMin;
        public int percentMax;
        public Luck[] luck;

        /**
         * loadLuckData uses this no-argument constructor and then sets the public fields one by
         * one; it can do so because the loader lives in the enclosing class.
         */
        private LuckType(){}
        public LuckType(int id, int percentMin, int percentMax, Luck[] luck) {
            super();
            this.id = id;
            this.percentMin = percentMin;
            this.percentMax = percentMax;
            this.luck = luck;
        }

        public static class Luck {
            public int num;         //金币数或者级别
            public int chanceMin;
            public int chanceMax;
            /**
             * For a LuckType with id 7, loadLuckData also copies this value into luckPetIdList;
             * for id 8, it copies it into luckRoleList.
             */
            public int luckPetId;     //抽中的精灵或角色id
        }
    }

    /**
     * Callers read a loaded wish through the public getters, while loadOpenWish sets the
     * package-private fields directly.
     */
    public static class Wish{

        int id;
        String name;
        String imgName;
        public int getId() {
            return id;
        }
        public String getImgName() {
            return imgName;
        }
        public String getName() {
            return name;
        }

    }

    /**
     * Holds one skill description; it has public setters for all three fields, so a caller can
     * change a loaded entry in roleSkillData in place.
     */
    public static class roleSkill{
        int id;
        String info;
        String imgName;

        public int getId() {
            return id;
        }
        public String getImgName() {
            return imgName;
        }
        public String getInfo() {
            return info;
        }
        public void setId(int id) {
            this.id = id;
        }
        public void setImgName(String imgName) {
            this.imgName = imgName;
        }
        public void setInfo(String info) {
            this.info = info;
        }

        public roleSkill(int id, String imgName, String info) {
            super();
            this.id = id;
            this.info = info;
            this.imgName = imgName;
        }
    }

    /**
     * id is a public field, while imgName, x and y are read through getters; the key the entry is
     * stored under in bigMapPlace is its 1-based array position, not this id.
     */
    public static class BigMapPlace{
        String imgName;
        int x;
        int y;
        public int id;
        public String getImgName() {
            return imgName;
        }
        public int getX() {
            return x;
        }
        public int getY() {
            return y;
        }

        public BigMapPlace(String imgName, int x, int y,int id) {
            super();
            this.imgName = imgName;
            this.x = x;
            this.y = y;
            this.id=id;
        }
    }
    /**
     * loadLotteryData builds each prize with isGet false, and the no-argument constructor leaves
     * every field at its default.
     */
    public static class Lottery{
        /**数据id	**/
        int id;
        /**物品类型**/
        int type;
        /**物品数量**/
        int num;
        /**物品价格**/
        int value;
        /**物品所占总数的最小值**/
        int percentMin;
        /**物品所占总数的最大值**/
        int percentMax;
        /**文字信息**/
        String info;
        /**物品图片**/
        String image;
        /**是否已经抽取过**/
        boolean isGet;
        public Lottery(){}
        public Lottery(int id, int type, int num, int value, int percentMin,
                       int percentMax, String info, String image, boolean isGet) {
            super();
            this.id = id;
            this.type = type;
            this.num = num;
            this.value = value;
            this.percentMin = percentMin;
            this.percentMax = percentMax;
            this.info = info;
            this.image = image;
            this.isGet = isGet;
        }
        public int getId() {
            return id;
        }
        public String getImage() {
            return image;
        }
        public String getInfo() {
            return info;
        }
        public boolean getIsGet() {
            return isGet;
        }
        public int getNum() {
            return num;
        }
        public int getPercentMax() {
            return percentMax;
        }
        public int getPercentMin() {
            return percentMin;
        }
        public int getType() {
            return type;
        }
        public int getValue() {
            return value;
        }
    }
    /**
     * The array getters return the stored arrays themselves, so changing an element changes the
     * loaded task for every later reader.
     */
    public static class Task{
        /**任务的id**/
        int id;
        /**任务的积分分数**/
        int score;
        /**任务的通过条件**/
        int type;
        /**任务成功的目标值***/
        int target;
        /**任务的信息**/
        String info;
        /**任务所占的分段数目**/
        int length;
        /**任务的地图**/
        String[] map;
        /**任务的速度**/
        float speed;
        /**任务的背景**/
        int bgId;
        /**任务的地面和空中障碍物**/
        int floorAndHangId;
        /**任务出现陆地杆子的种类**/
        int  enemyTallId;
        /**任务地面上出现的怪***/
        int[] enemy;
        /**小怪的总掉落概率**/
        int drop;
        /**怪兽的掉落项中掉落概率**/
        int[] dropTypeProbability;
        /**掉落的数量**/
        int[] dropNum;
        /**掉落的类型**/
        int[] dropType;



        /**
         * The parameters put dropType before dropNum, while the fields are declared with dropNum
         * first; assignment is by name, so the order difference does not mix the two up.
         */
        public Task(int id, int score, int type, int target, String info,
                    int length, String[] map, float speed, int bgId,
                    int floorAndHangId, int enemyTallId, int[] enemy, int drop,
                    int[] dropTypeProbability,int[] dropType,  int[] dropNum
        ) {
            super();
            this.id = id;
            this.score = score;
            this.type = type;
            this.target = target;
            this.info = info;
            this.length = length;
            this.map = map;
            this.speed = speed;
            this.bgId = bgId;
            this.floorAndHangId = floorAndHangId;
            this.enemyTallId = enemyTallId;
            this.enemy = enemy;
            this.drop = drop;
            this.dropTypeProbability = dropTypeProbability;
            this.dropNum = dropNum;
            this.dropType = dropType;
        }

        public int getBgId() {
            return bgId;
        }

        public int getDrop() {
            return drop;
        }

        public int[] getDropNum() {
            return dropNum;
        }

        public int[] getDropType() {
            return dropType;
        }

        public int[] getDropTypeProbability() {
            return dropTypeProbability;
        }

        public int[] getEnemy() {
            return enemy;
        }

        public int getEnemyTallId() {
            return enemyTallId;
        }

        public int getFloorAndHangId() {
            return floorAndHangId;
        }

        public int getId() {
            return id;
        }

        public String getInfo() {
            return info;
        }

        public int getLength() {
            return length;
        }

        public String[] getMap() {
            return map;
        }

        public int getScore() {
            return score;
        }

        public float getSpeed() {
            return speed;
        }

        public int getTarget() {
            return target;
        }

        public int getType() {
            return type;
        }
    }
}
