package com.lorroza.qgcq;

import android.content.SharedPreferences;

import javax.microedition.lcdui.Canvas;

/**
 * Canvas-based game screen whose save slot holds the role, missions, equipment and script
 * variables. DataSave2 and DataLoad2 must use the same keys, or a field silently comes back as its
 * default.
 */
public class Game extends Canvas implements Runnable
{
	int cellWidth;// 图片块宽

	static byte state;// 状态

	static Sprite role;

	byte[] roleEquip;// 类型------0武器 1衣服 2帽子 3戒指
						// 4鞋子
	byte[] roleEquipProperty;// 类型属性--0攻击 1防御 2气血 3内力
	byte[] roleEquipLevel;// 等级
	static byte[] roleEquipBox;// 携带仓库神兵
	static byte[] roleEquipBoxProperty;// 携带仓库神兵属性
	static byte[] roleEquipBoxLevel;// 携带仓库神兵等级
	public byte[] storeHouseBox;// 仓库神兵
	public byte[] storeHouseBoxProperty;// 仓库神兵属性
	byte[] storeHouseBoxLevel;// 仓库神兵等级

	public static int[] Rednum;
	public static int[] BoxFunum = new int[5];// 物品标记 0＝少林入门丹 1=静心丹 2=六脉神剑丹丹
	public static int[] BoxFunum2 = new int[5];// 物品标记 0少林入门丹2 1=静心丹2 2=静心快速装备 3金创药
	public boolean isBuySj;

	int MissiondesID;// 记录任务ID
	int MissiondesMap;// 记录任务时地图

	public int savex;
	public int savey;

	public boolean genzongb;// 跟踪任务
	public boolean haosi;// 1很丝画
	public static boolean ZhuComplete;
	public static int[] jierwNPC;
	public static int[] jiezhiwc;
	public static int[] Missionbuid;// 任务步骤记录

	static int missionId;// 当前主线任务
	public int[] Spurstempid;// 临时支线任务ID
	String[] SpursMissname;// 任务描述
	public boolean[] gzSpurs;// 是否跟踪显示
	String[] Spursnamegz;// 任务描述
	String[] SpursItems;// 任务描述
	public int[] SpursNum;// 0--需找物品个数 1--到达目标地点 2--杀怪个数 3--救人 4--护送
	public int[] SpursNumMax;// 0--需找物品个数 1--到达目标地点 2--杀怪个数 3--救人 4--护送
	public static boolean[] SpursComplete;// 当前任务完成
	public static boolean[] SpursActivate;// 当前任务激活
	public static boolean[] Dtsp;
	public static boolean[] GcLW;
	public int SpursMissid;// 支线任务数目

	public int ZhuMissionNum;// 当前任务进度
	public int ZhuMissionNumMax;// 当前任务进度
	public int[] ZhuMissionNumMaxs;// 主线任务进度保存
	public int ZhuMissionNumMaxid;// 主线任务ID
	public boolean YESZhuMission;// 主线任务是否开启
	public boolean YESSpursMission;// 支线任务是否有

	public boolean[][] missionwc;// 当前任务进行情况
	public boolean[][] lingqu; // 当前任务领取情况
	public boolean[] cundangb;// 记录存档位置有存档
	public boolean[][] heyemoveb;//合叶移动数据
	public int[][] heyemoveX;//合叶X轴
	public int[][] heyemoveY;//合叶Y轴
	public int Recordid;//当前操作的存档
	public int[] ZhuMissionNums;// 主线任务进度保存

	public int zhangid;//章节id
	public boolean[] caihua;	//是否支线才画屏

	public boolean[] renmai;// 人脉
	public boolean[] dumai;// 度脉
	public boolean[] beisha;//被杀

	public static ScriptVariable[] vVariable;

	/**
	 * Writes every field into the preferences file "jyw_rms"+dang, so each slot number gets its
	 * own file. Every array must already be allocated. The fixed loop bounds need missionwc and
	 * lingqu to be at least 2x50, heyemove* at least 7x15, vVariable at least 30 and SpursActivate
	 * at least 16.
	 */
	public void DataSave2(int dang)// 保存记录
	{
		SharedPreferences sharedata = BriviroActivity.instance.getSharedPreferences("jyw_rms"+dang, 0);		
		SharedPreferences.Editor sharedata2=sharedata.edit();
		sharedata2.putInt("1", role.money);
		sharedata2.putInt("2", role.level);//等级
		sharedata2.putInt("3", role.exp);//经验
		sharedata2.putInt("4", role.hp);//hp
		sharedata2.putInt("5", role.maxHp);//maxHp
		sharedata2.putInt("6", role.mp);//内力
		sharedata2.putInt("7", role.maxMp);//maxMP
		sharedata2.putInt("7_1", role.mpjn1);//jinengkuoz内力
		sharedata2.putInt("7_2", role.mpjn2);
		sharedata2.putInt("7_3", role.mpjn3);
		sharedata2.putInt("8", role.attack);//攻击
		sharedata2.putInt("9", role.attack2);
		sharedata2.putInt("10", role.defend);//防御
		sharedata2.putInt("11", role.Xiuwei);//修为
		sharedata2.putInt("12", role.xingyun);//幸运
		sharedata2.putInt("13", role.baoji);
		sharedata2.putInt("14", role.wushi);//悟性
		sharedata2.putInt("15", role.jianshang);//减伤
		sharedata2.putInt("16", role.hj_addHp);//还阳加成
		sharedata2.putInt("17", role.jz_addHp);//金创加成
		sharedata2.putInt("18", role.xz_addHp);//祥龙加成
		sharedata2.putInt("19", role.ai);//爱情
		sharedata2.putInt("20", role.jingmaihp);
		sharedata2.putInt("21", role.jingmaimp);
		sharedata2.putInt("22", role.jingmaiact);
		sharedata2.putInt("23", role.jingmaiact2);
		sharedata2.putInt("24", role.jingmaidef);
		 
		sharedata2.putInt("z_25", role.fuhuo);
		sharedata2.putBoolean("isBuySj", isBuySj);
		
		for(int i=0;i<Rednum.length;i++)
		{
			sharedata2.putInt("z_26_"+i, Rednum[i]);//仇家红点开启
		}
		
		for(int i=0;i<BoxFunum.length;i++)
		{
			sharedata2.putInt("27_"+i, BoxFunum[i]);
		}
		for(int i=0;i<BoxFunum2.length;i++)
		{
			sharedata2.putInt("z_27_"+i, BoxFunum2[i]);
		}
		for(int i=0;i<renmai.length;i++)
		{
			sharedata2.putBoolean("28_"+i, renmai[i]);//人脉
		}
		for(int i=0;i<dumai.length;i++)
		{
			sharedata2.putBoolean("29_"+i, dumai[i]);//度脉
		}
		
		
		// Only the first 2x50 entries are written, and DataLoad2 reads back the same range. Extra
		// entries are not persisted.
		for(int i=0;i<2;i++)
		{
			for(int j=0;j<50;j++)
			{
				sharedata2.putBoolean("30_"+i+"_"+j, missionwc[i][j]);// 任务记录
			}
		}
		for(int i=0;i<2;i++)
		{
			for(int j=0;j<50;j++)
			{
				sharedata2.putBoolean("31_"+i+"_"+j, lingqu[i][j]);// 任务记录
			}
		}
		
		sharedata2.putBoolean("32", genzongb);//是否跟踪任务
		sharedata2.putBoolean("32_z", haosi);
		for(int i=0;i<jierwNPC.length;i++)
		{
			sharedata2.putInt("33_"+i, jierwNPC[i]);
		}
		for(int i=0;i<jiezhiwc.length;i++)
		{
			sharedata2.putInt("34_"+i, jiezhiwc[i]);
		}
		
		sharedata2.putBoolean("35", YESZhuMission);//主线任务是否开启
		sharedata2.putBoolean("36", YESSpursMission);//支线任务是否有
		sharedata2.putInt("37", missionId);//当前主线任务ID
		sharedata2.putInt("38", ZhuMissionNum);//当前主线任务进度
		for(int i=0;i<ZhuMissionNums.length;i++)
		{
			sharedata2.putInt("39_"+i, ZhuMissionNums[i]);//主线任务进度保存
		}
		sharedata2.putInt("40", ZhuMissionNumMax);//当前主线任务进度
		for(int i=0;i<ZhuMissionNumMaxs.length;i++)
		{
			sharedata2.putInt("41_"+i, ZhuMissionNumMaxs[i]);//主线任务进度保存
		}
		sharedata2.putInt("42", ZhuMissionNumMaxid);//主线任务ID
		sharedata2.putBoolean("43", ZhuComplete);//主线任务完成
		for(int i=0;i<SpursMissname.length;i++)
		{
			sharedata2.putString("z_43_"+i, SpursMissname[i]);//支线任务描述
		}
		for(int i=0;i<gzSpurs.length;i++)
		{
			sharedata2.putBoolean("z2_43_"+i, gzSpurs[i]);//是否跟踪任务
		}
		for(int i=0;i<Spursnamegz.length;i++)
		{
			sharedata2.putString("z3_43_"+i, Spursnamegz[i]);
		}
		for(int i=0;i<SpursItems.length;i++)
		{
			sharedata2.putString("z4_43_"+i, SpursItems[i]);//需要物品
		}
		for(int i=0;i<SpursNum.length;i++)
		{
			sharedata2.putInt("z5_43_"+i, SpursNum[i]);//支线任务目标0
		}
		for(int i=0;i<SpursNumMax.length;i++)
		{
			sharedata2.putInt("z6_43_"+i, SpursNumMax[i]);//支线任务目标1
		}
		for(int i=0;i<Missionbuid.length;i++)
		{
			sharedata2.putInt("44_"+i, Missionbuid[i]);//任务步骤记录
		}
		for(int i=0;i<SpursComplete.length;i++)
		{
			sharedata2.putBoolean("45_"+i, SpursComplete[i]);//当前任务完成
		}
		for(int i=0;i<SpursActivate.length;i++)
		{
			sharedata2.putBoolean("46_"+i, SpursActivate[i]);//当前任务激活
		}
		sharedata2.putInt("47", MissiondesID);//当前任务ID记录
		sharedata2.putInt("48", MissiondesMap);//当前任务时地图
		
		sharedata2.putInt("49", SpursMissid);//支线任务
		// Only the first SpursMissid entries are written. Key "49" carries the count so the load
		// knows how many "50_" keys to read.
		for(int i=0;i<SpursMissid;i++)
		{
			sharedata2.putInt("50_"+i, Spurstempid[i]);//支线任务
		}
		// Key index i holds the progress of the branch mission in Spurstempid[i+1], so slot 0 of
		// Spurstempid is skipped. The load uses the same i+1 mapping; both sides must change
		// together.
		for(int i=0;i<15;i++)
		{
			if(SpursActivate[i+1])
			{
				sharedata2.putInt("51_"+i, SpursNum[Spurstempid[i+1]]);//支线任务进度
			}
		}
		for(int i=0;i<15;i++)
		{
			if(SpursActivate[i+1])
			{
				sharedata2.putInt("52_"+i, SpursNumMax[Spurstempid[i+1]]);//支线任务进度
			}
		}
		for(int i=0;i<Dtsp.length;i++)
		{
			sharedata2.putBoolean("53_"+i, Dtsp[i]);
		}
		for(int i=0;i<GcLW.length;i++)
		{
			sharedata2.putBoolean("54_"+i, GcLW[i]);
		}
		
		for(int i=0;i<7;i++)
		{
			for(int j=0;j<15;j++)
			{
				sharedata2.putBoolean("55_"+i+"_"+j, heyemoveb[i][j]);
				sharedata2.putInt("56_"+i+"_"+j, heyemoveX[i][j]);
				sharedata2.putInt("57_"+i+"_"+j, heyemoveY[i][j]);
			}
		}
		
		// Splits the pixel position into a tile index (script variables 23 and 24) and a pixel
		// remainder. Example: mapx 100 with cellWidth 16 gives tile 6 and savex 4.
		vVariable[23].value=role.mapx/cellWidth;//地图X坐标
		// This must run before the "60_" loop below, so the saved script variables hold the
		// current tile and not a stale one.
		vVariable[24].value=role.mapy/cellWidth;//地图Y坐标
		savex=role.mapx-vVariable[23].value*cellWidth;
		savey=role.mapy-vVariable[24].value*cellWidth;
		
		sharedata2.putInt("58", savex);
		sharedata2.putInt("59", savey);
		// Only script variables 0..29 are persisted, which covers the two map-tile variables set
		// above.
		for(int i=0;i<30;i++)
		{
			sharedata2.putInt("60_"+i, vVariable[i].value);
		}
		for(int i=0;i<beisha.length;i++)
		{
			sharedata2.putBoolean("61_"+i, beisha[i]);
		}
		for(int i=0;i<caihua.length;i++)
		{
			sharedata2.putBoolean("62_"+i, caihua[i]);
		}
		for(int i=0;i<roleEquip.length;i++)
		{
			sharedata2.putInt("63_"+i, roleEquip[i]);
		}
		// Property and level arrays are bounded by roleEquip.length, so they must be at least that
		// long.
		for(int i=0;i<roleEquip.length;i++)
		{
			sharedata2.putInt("64_"+i, roleEquipProperty[i]);
		}
		for(int i=0;i<roleEquip.length;i++)
		{
			sharedata2.putInt("65_"+i, roleEquipLevel[i]);
		}
		for(int i=0;i<roleEquipBox.length;i++)
		{
			sharedata2.putInt("66_"+i, roleEquipBox[i]);
		}
		for(int i=0;i<roleEquipBox.length;i++)
		{
			sharedata2.putInt("67_"+i, roleEquipBoxProperty[i]);
		}
		for(int i=0;i<roleEquipBox.length;i++)
		{
			sharedata2.putInt("68_"+i, roleEquipBoxLevel[i]);
		}
		// The storehouse arrays are bounded by roleEquipBox.length, not by their own lengths, so
		// they must be at least that long.
		for(int i=0;i<roleEquipBox.length;i++)
		{
			sharedata2.putInt("69_"+i, storeHouseBox[i]);
		}
		for(int i=0;i<roleEquipBox.length;i++)
		{
			sharedata2.putInt("70_"+i, storeHouseBoxProperty[i]);
		}
		for(int i=0;i<roleEquipBox.length;i++)
		{
			sharedata2.putInt("71_"+i, storeHouseBoxLevel[i]);
		}
		sharedata2.putInt("72", zhangid);
		// commit() writes synchronously, so the slot data is on storage before the slot is marked
		// as used.
		sharedata2.commit();
		// The flag array is indexed by Recordid, not by dang, so the caller must keep the two in
		// step.
		cundangb[Recordid] = true;
		datasavecun();
		datasavedang();
		// State 101 is the password-entry screen. Saving from there leaves the screen unchanged,
		// and any other state moves to the quick-save screen 96.
		if(state!=101)// 不在输入密码界面时
		{
			state=96;// 快速存档界面
		}
	}

	// 读取
	public void DataLoad2(int dang) {
		SharedPreferences sharedata = BriviroActivity.instance.getSharedPreferences("jyw_rms"+dang, 0); 		
		  //读取信息         
		role.money=sharedata.getInt("1", 0);
		role.level=sharedata.getInt("2", 0);//等级
		role.exp=sharedata.getInt("3", 0);//经验
		role.hp=sharedata.getInt("4", 0);//hp
		role.maxHp=sharedata.getInt("5", 0);//maxHp
		role.mp=sharedata.getInt("6", 0);//内力
		role.maxMp=sharedata.getInt("7", 0);//maxMP
		role.mpjn1=sharedata.getInt("7_1", 0);//jinengkuoz内力
		role.mpjn2=sharedata.getInt("7_2", 0);
		role.mpjn3=sharedata.getInt("7_3", 0);
		role.attack=sharedata.getInt("8", 0);//攻击
		role.attack2=sharedata.getInt("9", 0);
		role.defend=sharedata.getInt("10", 0);//防御
		role.Xiuwei=sharedata.getInt("11", 0);//修为
		role.xingyun=sharedata.getInt("12", 0);//幸运
		role.baoji=sharedata.getInt("13", 0);
		role.wushi=sharedata.getInt("14", 0);//悟性
		role.jianshang=sharedata.getInt("15", 0);//减伤
		role.hj_addHp=sharedata.getInt("16", 0);//还阳加成
		role.jz_addHp=sharedata.getInt("17", 0);//金创加成
		role.xz_addHp=sharedata.getInt("18", 0);//祥龙加成
		role.ai=sharedata.getInt("19", 0);//爱情
		role.jingmaihp=sharedata.getInt("20", 0);
		role.jingmaimp=sharedata.getInt("21", 0);
		role.jingmaiact=sharedata.getInt("22", 0);
		role.jingmaiact2=sharedata.getInt("23", 0);
		role.jingmaidef=sharedata.getInt("24", 0);
		
		role.fuhuo=sharedata.getInt("z_25",0);
		isBuySj=sharedata.getBoolean("isBuySj", false);
		for(int i=0;i<Rednum.length;i++)
		{
			Rednum[i]=sharedata.getInt("z_26_"+i, 0);//仇家红点开启
		}
		
		for(int i=0;i<BoxFunum.length;i++)
		{
			BoxFunum[i]=sharedata.getInt("27_"+i, 0);
		}
		for(int i=0;i<BoxFunum2.length;i++)
		{
			BoxFunum2[i]=sharedata.getInt("z_27_"+i, 0);
		}
		for(int i=0;i<renmai.length;i++)
		{
			renmai[i]=sharedata.getBoolean("28_"+i, false);//人脉
		}
		for(int i=0;i<dumai.length;i++)
		{
			dumai[i]=sharedata.getBoolean("29_"+i, false);//度脉
		}
		
		for(int i=0;i<2;i++)
		{
			for(int j=0;j<50;j++)
			{	
				missionwc[i][j]=sharedata.getBoolean("30_"+i+"_"+j, false);//完成
			}
		}
		for(int i=0;i<2;i++)
		{
			for(int j=0;j<50;j++)
			{
				lingqu[i][j]=sharedata.getBoolean("31_"+i+"_"+j, false);//完成
			}
		}
		genzongb=sharedata.getBoolean("32", false);//是否跟踪任务显示
		haosi=sharedata.getBoolean("32_z", false);
		for(int i=0;i<jierwNPC.length;i++)
		{
			jierwNPC[i]=sharedata.getInt("33_"+i, 0);
		}
		for(int i=0;i<jiezhiwc.length;i++)
		{
			jiezhiwc[i]=sharedata.getInt("34_"+i, 0);
		}
		
		YESZhuMission = sharedata.getBoolean("35", false);//主线任务是否开启
		YESSpursMission = sharedata.getBoolean("36", false);//支线任务是否有
		missionId = sharedata.getInt("37", 0);//当前主线任务ID
		ZhuMissionNum=sharedata.getInt("38", 0);//当前主线任务进度
		for(int i=0;i<ZhuMissionNums.length;i++)
		{
			ZhuMissionNums[i]=sharedata.getInt("39_"+i, 0);//主线任务进度保存
		}
		ZhuMissionNumMax=sharedata.getInt("40", 0);//当前主线任务进度
		for(int i=0;i<ZhuMissionNumMaxs.length;i++)
		{
			ZhuMissionNumMaxs[i]=sharedata.getInt("41_"+i, 0);//主线任务进度保存
		}
		ZhuMissionNumMaxid=sharedata.getInt("42", 0);//主线任务ID
		ZhuComplete=sharedata.getBoolean("43", false);//主线任务完成
		for(int i=0;i<SpursMissname.length;i++)
		{
			SpursMissname[i]=sharedata.getString("z_43_"+i, null);//支线任务描述
		}
		for(int i=0;i<gzSpurs.length;i++)
		{
			gzSpurs[i]=sharedata.getBoolean("z2_43_"+i, false);//是否跟踪任务
		}
		for(int i=0;i<Spursnamegz.length;i++)
		{
			Spursnamegz[i]=sharedata.getString("z3_43_"+i, null);
		}
		for(int i=0;i<SpursItems.length;i++)
		{
			SpursItems[i]=sharedata.getString("z4_43_"+i, null);//需要物品
		}
		for(int i=0;i<SpursNum.length;i++)
		{
			SpursNum[i]=sharedata.getInt("z5_43_"+i, 0);//支线任务目标0
		}
		for(int i=0;i<SpursNumMax.length;i++)
		{
			SpursNumMax[i]=sharedata.getInt("z6_43_"+i, 0);//支线任务目标1
		}
		for(int i=0;i<Missionbuid.length;i++)
		{
			Missionbuid[i]=sharedata.getInt("44_"+i, 0);//任务步骤记录
		}
		for(int i=0;i<SpursComplete.length;i++)
		{
			SpursComplete[i]=sharedata.getBoolean("45_"+i, false);//当前任务完成
		}
		for(int i=0;i<SpursActivate.length;i++)
		{
			SpursActivate[i]=sharedata.getBoolean("46_"+i, false);//当前任务激活
		}
		MissiondesID=sharedata.getInt("47", 0);//当前任务ID记录   
		MissiondesMap=sharedata.getInt("48", 0);//当前任务时地图
		SpursMissid=sharedata.getInt("49", 0);//支线任务
		// SpursMissid comes from storage and bounds the index into Spurstempid, so it must not
		// exceed that array's length.
		for(int i=0;i<SpursMissid;i++)
		{
			Spurstempid[i]=sharedata.getInt("50_"+i, 0);//支线任务
		}
		// This loop needs both Spurstempid and SpursActivate already loaded, because it looks up
		// the activation flag through the stored mission id.
		for(int i=0;i<SpursMissid;i++)
		{
			if (SpursActivate[Spurstempid[i]]) {
				LoadMissiond(i, Spurstempid[i]);
			}
		}
		// The saved progress is applied after LoadMissiond, so these values are the last write
		// into SpursNum and SpursNumMax for active missions. Moving this loop above the
		// LoadMissiond loop changes which value wins.
		for(int i=0;i<15;i++)
		{
			if(SpursActivate[i+1])
			{
				SpursNum[Spurstempid[i+1]]=sharedata.getInt("51_"+i, 0);//支线任务进度
			}
		}
		for(int i=0;i<15;i++)
		{
			if(SpursActivate[i+1])
			{
				SpursNumMax[Spurstempid[i+1]]=sharedata.getInt("52_"+i, 0);//支线任务进度
			}
		}
		for(int i=0;i<Dtsp.length;i++)
		{
			Dtsp[i]=sharedata.getBoolean("53_"+i, false);
		}
		for(int i=0;i<GcLW.length;i++)
		{
			GcLW[i]=sharedata.getBoolean("54_"+i, false);
		}
		for(int i=0;i<7;i++)
		{
			for(int j=0;j<15;j++)
			{
				heyemoveb[i][j]=sharedata.getBoolean("55_"+i+"_"+j, false);
				heyemoveX[i][j]=sharedata.getInt("56_"+i+"_"+j, 0);
				heyemoveY[i][j]=sharedata.getInt("57_"+i+"_"+j, 0);
			}
		}
		
		// cellWidth is fixed at 16 here, and savex and savey are pixel remainders of that tile
		// size. A different width would place the role elsewhere within its tile.
		cellWidth = 16;
		savex=sharedata.getInt("58", 0);
		savey=sharedata.getInt("59", 0);
		for(int i=0;i<30;i++)
		{
			// Variables 23 and 24 come back as the saved tile coordinates. Together with savex and
			// savey they rebuild the pixel position: tile 6 and remainder 4 give 6*16+4 = 100.
			vVariable[i].value=sharedata.getInt("60_"+i,0);
		}
		for(int i=0;i<beisha.length;i++)
		{
			beisha[i]=sharedata.getBoolean("61_"+i, false);
		}
		for(int i=0;i<caihua.length;i++)
		{
			caihua[i]=sharedata.getBoolean("62_"+i, false);
		}
		for(int i=0;i<roleEquip.length;i++)
		{
			// The values were written from byte arrays, so narrowing them back to byte restores
			// them exactly.
			roleEquip[i]=(byte)sharedata.getInt("63_"+i,0);
		}
		for(int i=0;i<roleEquip.length;i++)
		{
			roleEquipProperty[i]=(byte)sharedata.getInt("64_"+i, 0);
		}
		for(int i=0;i<roleEquip.length;i++)
		{
			roleEquipLevel[i]=(byte)sharedata.getInt("65_"+i,0);
		}
		for(int i=0;i<roleEquipBox.length;i++)
		{
			roleEquipBox[i]=(byte)sharedata.getInt("66_"+i,0);
		}
		for(int i=0;i<roleEquipBox.length;i++)
		{
			roleEquipBoxProperty[i]=(byte)sharedata.getInt("67_"+i,0);
		}
		for(int i=0;i<roleEquipBox.length;i++)
		{
			roleEquipBoxLevel[i]=(byte)sharedata.getInt("68_"+i,0);
		}
		for(int i=0;i<roleEquipBox.length;i++)
		{
			storeHouseBox[i]=(byte)sharedata.getInt("69_"+i,0);
		}
		for(int i=0;i<roleEquipBox.length;i++)
		{
			storeHouseBoxProperty[i]=(byte)sharedata.getInt("70_"+i,0);
		}
		for(int i=0;i<roleEquipBox.length;i++)
		{
			storeHouseBoxLevel[i]=(byte)sharedata.getInt("71_"+i,0);
		}
		// The stored int is narrowed to a byte before widening back to int, so only values
		// -128..127 survive unchanged. For example, 200 loads as -56.
		zhangid=(byte)sharedata.getInt("72",0);
	}
}
