/*
 * Holds the data for side missions: calling the constructor with an id records it in the shared
 * static ID and then init fills that mission's slot in the per-mission arrays, indexed by id, with
 * map text, explanation lines, goal item, required count and rewards. Explanation and map text are
 * pre-wrapped through Game.parseTxt at a fixed width. The map fields are single values, so they
 * always describe the mission most recently initialised.
 */
package com.lorroza.qgcq;

/**
 * 说  明：  任务
 */
public class Missiond {

	/** 当前任务ID */
	public static int  ID = -1;
	
	/** 任务类型常量 */
	public static final byte ITEM = 0;//物品
	public static final byte EQUIPMENT = 1;//装备
	
	/** 任务名称 */
	public String name;
	/** 任务类型*/
	public byte type; 
	/** 简介 */
	public String introduction =""; 
	/** 价格 */
	public int price; 
	/**
	 * Starts at 1 and changes only through addNum, which adds num directly, so a negative num
	 * lowers the count.
	 */
	public int amount = 1; 
	/** 装备属性 */
	public int hp = 0; // 血量
	public int mp = 0; // 魔量
	public int rank = 0; // 等级
	public int attack = 0; // 攻击
	public int def = 0; // 防御
	
	public Missiond(){
	}
	public void addNum(int num){
		amount += num;
	}
	
	/**
	 * 构造方法
	 * @param ID 任务ID
	 */
	public Missiond(int ID) {
		// ID is static, so each new Missiond(id) overwrites the current mission id seen by every
		// instance.
		Missiond.ID = ID; 
		// Field initialisers have already run by this point, so the 100-slot arrays exist before
		// init writes into them.
		init(ID); 
		new StringBuilder(String.valueOf(name)).append("|").append(introduction).toString();  
	}
	
	
	
	/** 引擎 */
	Game game;
	
	public int Spursid;
	
	
	/**
	 * Must stay above the arrays because initialisers run in textual order; if it were placed
	 * below them, each array would be created with length 0.
	 */
	public int SpursMax = 100;
	/** 支线任务区分 */ 
	public int gzMissionid;
	
	
	/** 支线任务物品名称 */
	public String SpursMissionItems[] = new String[SpursMax];
	/** 支线任务物品数量 */
	public int SpursMissionNum[] = new int[SpursMax];
	/** 支线任务物品数量 总需求量*/
	public int SpursMissionNumMax[] = new int[SpursMax];
	/** 支线任务跟踪名称 */
	public String SpursMissionnamegz[] = new String[SpursMax];
	
	/** 支线任务名称 */
	public String  SpursMissionname[] = new String[SpursMax];
	
	public int FangqiMission;
	/** 支线任务说明 */
	String[][] missionExplanation = new String[SpursMax][];
	
	
	/** 任务地图名称 */
	String SpursMissionMap ;
	/** 任务地图说明 */
	String[] strSpursMissionMap;
	
	/** 金钱奖励 */
	int[] spursMoney = new int[SpursMax];
	/** 经验值 */
	int[] spursExp = new int[SpursMax];
	/** 武器装备奖励 */
	int[] spursEquip = new int[SpursMax];
	/** 修为奖励 */
    int[] spursXiuwei = new int[SpursMax];
	
	/**
	 * Only ids 1–4 and 6–11 have a case. Any other id, including the default -1, matches no case,
	 * so the per-mission slots are left unchanged. An id of 100 or more that reached a case would
	 * go past the array bounds.
	 */
	public void init(int id){
		
		if(Game.gameWidth==240)
		{
			Game.strMissionScrollY = 60; 
		}else{
			Game.strMissionScrollY = 60;
		}
		// The wrap width passed to every parseTxt call, along with the small font and '\n' as the
		// line break.
		int spreadwid =170;
		switch(id)
		{
		
		case 1://   支线任务
			SpursMissionMap = "神秘山洞";
			strSpursMissionMap = Game.parseTxt("充满邪气的神秘洞穴",spreadwid, Game.smallFont, '\n');
			SpursMissionname[id] = "收集骷髅头";
			missionExplanation[id] = Game.parseTxt("山洞中到处都是僵尸，帮我带几个它们的头颅吧，在山洞第二层之中找到4个骷髅头。(注意：请在进入山洞第三层的密室前完成，出山洞后系统将默认为放弃此任务)",spreadwid, Game.smallFont, '\n');
			
			// The goal count compared against SpursMissionNum; this mission requires 4 of the item
			// named on the next line.
			SpursMissionNumMax[id] = 4;
			SpursMissionItems[id] = "骷髅头";
			
			// These rewards sit in parallel arrays at the same index. For id 1 they are 500 money,
			// 200 experience and 10 xiuwei.
			spursMoney[id] = 500;
			spursExp[id] = 200;
			spursXiuwei[id] =10;
			
			// Only this case sets an equipment reward or a xiuwei reward, so for every other id
			// those slots keep the array default of 0.
			spursEquip[id] = 1;
			break;
		case 2://   支线任务
			SpursMissionMap = "神秘山洞";
			strSpursMissionMap = Game.parseTxt("充满邪气的神秘洞穴",spreadwid, Game.smallFont, '\n');
			SpursMissionname[id] = "奇怪的棺材";
			missionExplanation[id] = Game.parseTxt("在特殊棺材下生存着不寻常的僵尸，消灭这里的僵尸。\n注意：这里的僵尸威力很强。\n(请在出山洞前完成，出山洞后系统将默认为放弃此任务)",spreadwid, Game.smallFont, '\n');
			
			SpursMissionNumMax[id] = 4;
			SpursMissionItems[id] = "消灭僵尸";
			
			spursMoney[id] = 1000;
			spursExp[id] = 600;
			break;
		case 3://   支线任务
			SpursMissionMap = "梅林山";
			strSpursMissionMap = Game.parseTxt("因为生长梅花而得名，漫山遍野的花草是梅林山的特点。",spreadwid, Game.smallFont, '\n');
			SpursMissionname[id] = "奇异的兰草";
			missionExplanation[id] = Game.parseTxt("梅林中生长着许多奇异的药草，李亦菲希望能帮他在梅林地上收集5棵兰草，方便日后炼药所用。（注意:任务兰草上标有任务指示箭头）\n(请在过河前完成，过河后系统将默认为放弃此任务)",spreadwid, Game.smallFont, '\n');
			
			SpursMissionNumMax[id] = 5;
			SpursMissionItems[id] = "兰草";
			spursMoney[id] = 1500;
			spursExp[id] = 900;
			break;
		case 4://   支线任务
			SpursMissionMap = "壶口码头";
			strSpursMissionMap = Game.parseTxt("从梅林山进入京城的咽喉港口",spreadwid, Game.smallFont, '\n');
			SpursMissionname[id] = "神秘的地图碎片";
			missionExplanation[id] = Game.parseTxt("朱孝山有一张地图，上面有家族中的一些秘密，可惜因为种种原因，地图被分成了八份，而 他只有一份地图碎片，其余七份地图碎片散落于世间各地，他希望你能把剩下的七分找到。",spreadwid, Game.smallFont, '\n');
			
			SpursMissionNumMax[id] = 7;
			SpursMissionItems[id] = "地图碎片";
			
			spursMoney[id] = 2500;
			spursExp[id] = 1900;
			break;
		// Cases 6, 7 and 8 share one title and form consecutive steps. Instead of an item goal
		// with a count, they set a tracking line in SpursMissionnamegz, so their
		// SpursMissionNumMax stays 0.
		case 6://   支线任务
			SpursMissionMap = "京城";
			strSpursMissionMap = Game.parseTxt("繁华的街道，精美的建筑，真是与众不同啊。",spreadwid, Game.smallFont, '\n');
			SpursMissionname[id] = "郝四的烦恼";
			missionExplanation[id] = Game.parseTxt("郝四最近发了一笔财，以前这家伙是经常在京城要饭的，他居然能发财，我得去他家看看，他到底发的什么财啊，刚才那个路人说，他的家现在已经搬到城北了。",spreadwid, Game.smallFont, '\n');
		    SpursMissionnamegz[id] = "去城北郝四家";
		
		    spursMoney[id] = 500;
			spursExp[id] = 200;
			
			break;
		case 7://   支线任务
			SpursMissionMap = "京城";
			strSpursMissionMap = Game.parseTxt("繁华的街道，精美的建筑，真是与众不同啊。",spreadwid, Game.smallFont, '\n');
			SpursMissionname[id] = "郝四的烦恼";
			missionExplanation[id] = Game.parseTxt("将郝四的情书交割东城包子铺的老板的千金。",spreadwid, Game.smallFont, '\n');
		    SpursMissionnamegz[id] = "把情书交给包子铺千金";
		
		    spursMoney[id] = 500;
			spursExp[id] = 200;
			
			break;
		case 8://   支线任务
			SpursMissionMap = "京城";
			strSpursMissionMap = Game.parseTxt("繁华的街道，精美的建筑，真是与众不同啊。",spreadwid, Game.smallFont, '\n');
			SpursMissionname[id] = "郝四的烦恼";
			missionExplanation[id] = Game.parseTxt("将情书交给了包子铺千金，回去告诉郝四一声去。",spreadwid, Game.smallFont, '\n');
		    SpursMissionnamegz[id] = "通知郝四";
		
		    spursMoney[id] = 500;
			spursExp[id] = 200;
			
			break;
		case 9://   支线任务
			SpursMissionMap = "京城";
			strSpursMissionMap = Game.parseTxt("繁华的街道，精美的建筑，真是与众不同啊。",spreadwid, Game.smallFont, '\n');
			SpursMissionname[id] = "除害";
			missionExplanation[id] = Game.parseTxt("来到李员外家中，要购买茶叶必须帮助他除掉地窖里的僵尸。地窖位于李员外家院子的某个角落里。",spreadwid, Game.smallFont, '\n');
			
			SpursMissionNumMax[id]=1;
			SpursMissionItems[id] = "杀死BOSS僵尸"; 
			spursMoney[id] = 2500;
			spursExp[id] = 1500;
			break;
		case 10://   支线任务
			SpursMissionMap = "京城";
			strSpursMissionMap = Game.parseTxt("繁华的街道，精美的建筑，真是与众不同啊。",spreadwid, Game.smallFont, '\n');
			SpursMissionname[id] = "采花贼";
			// The explanation text depends on the stage stored in Game.Missionbuid[10]. For
			// example, stage 1 points to the 锦衣府 text, while a stage value other than 0, 1 or 2
			// leaves the previous explanation in place, or null on a fresh instance.
			if(Game.Missionbuid[id]==0){
			missionExplanation[id] = Game.parseTxt("寻欢找到白娘子，她答应送给寻欢一些优质丝绸，但必须杀死江冠希，为她妹妹报仇。江冠希应该是躲在京城南郊的某个山洞里。",spreadwid, Game.smallFont, '\n');
			}else
			if(Game.Missionbuid[id]==1){
			missionExplanation[id] = Game.parseTxt("我要怎么找江冠希呢？还是先到总部找人问问再说，前往锦衣府。",spreadwid, Game.smallFont, '\n');
			}else
			if(Game.Missionbuid[id]==2){
			missionExplanation[id] = Game.parseTxt("那孙子就躲在京城南郊，赶紧去吧。",spreadwid, Game.smallFont, '\n');
			}
			// The same kill goal and rewards apply whichever stage text was chosen above.
			SpursMissionNumMax[id]=1;
			SpursMissionItems[id] = "杀死江冠希"; 
			spursMoney[id] = 2500;
			spursExp[id] = 1500;
			break;
		case 11://   支线任务
			SpursMissionMap = "京城";
			strSpursMissionMap = Game.parseTxt("繁华的街道，精美的建筑，真是与众不同啊。",spreadwid, Game.smallFont, '\n');
			SpursMissionname[id] = "寻找发簪";
			missionExplanation[id] = Game.parseTxt("杀死牢头，从他身上获得被抢走的发簪，拿到发簪还给亦菲。",spreadwid, Game.smallFont, '\n');
			
			SpursMissionNumMax[id]=1;
			SpursMissionItems[id] = "亦非发簪"; 
			spursMoney[id] = 2500;
			spursExp[id] = 1500;
			break;
		}
	}
}
