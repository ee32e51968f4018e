package com.lorroza.qgcq;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;

public class Game extends Canvas  implements Runnable{

		 static byte state;
		//主任务线
		public static boolean ZhuComplete;
		public  int zhuMoney;
		public  int zhuExp;
		byte oldState;
		public boolean YESZhuMission;
		
		String ZhuMissionname;
		//任务完成度
		int missionNeedNum;
		public String ZhuMissionnamegz;
		//任务简述
		String[] missionExplanation;
		//任务完成条件
		public String ZhuMissionItems;
		public int ZhuMissionNumMaxid;
		public String[] ZhuMissionItemss;
		public int[] ZhuMissionNumMaxs;
	
		public int ZhuMissionNumMax;
		
		public static int gameWidth;
		public static int strMissionScrollY;
	
			static final  Font smallFont;

			public static int[] jierwNPC;
				
			static int missionId;
			
			
			/**
			 * Opens the main-quest panel for quest ID: saves the current state so it can be
			 * restored, switches to the quest display state -33, and fills the quest fields for
			 * that ID. An ID outside 1..47 (including 0) changes only the shared fields set before
			 * the switch, so the title, description and rewards of the previous quest stay in
			 * place.
			 */
			private void showZhuMission(int ID){
				setScriptState(4);
				// oldState must be captured before state is overwritten on the next lines;
				// reversing the order would store -33 itself and lose the screen to return to.
				oldState=state;
				YESZhuMission=true;
				//显示任务
				state=-33;
				missionId=ID;
				// Default for jierwNPC[2] on every call; the cases that need it cleared set it
				// back to 0 further down, so this write has to stay before the switch.
				jierwNPC[2]=1;
			
				
				// Both branches set the same start offset of 60, so the scroll position of the
				// description does not depend on gameWidth here.
				if(gameWidth==240){
					strMissionScrollY=60;
				}else{
					strMissionScrollY=60;
				}
				
				// Wrap width in pixels handed to parseTxt for every description below; changing it
				// re-breaks all quest texts at once.
				int itemSpreadWidth = 170;
				// Progress counter is reset on every call, so a new quest always starts at zero
				// regardless of the last one's progress.
				missionNeedNum=0;
				switch (ID) {
				// ID 0 sets no quest text or rewards; only the shared fields above are touched.
				case 0:
					break;
				case 1:
					ZhuMissionname="追踪刘三桂";
					missionExplanation = parseTxt("刘三桂往北边跑了，快跟上。",itemSpreadWidth, smallFont, '\n');
					 ZhuMissionnamegz= "向北追刘三桂";					 
					 zhuMoney=50;
					 zhuExp=50;
					break;
				case 2:
					ZhuMissionname="刘三桂藏身之处";
					missionExplanation = parseTxt("进入沙漠中的山洞，继续追踪刘三桂。",itemSpreadWidth, smallFont, '\n');
					 ZhuMissionnamegz= "进入山洞追刘三桂";					 
					 zhuMoney=60;
					 zhuExp=130;
					break;
				case 3:
					ZhuMissionname="刘三桂藏身之处";
					missionExplanation = parseTxt("寻找山洞的出口，找到刘三桂的去向。",itemSpreadWidth, smallFont, '\n');
					 ZhuMissionnamegz= "在山洞里寻找线索";					 
					 zhuMoney=60;
					 zhuExp=130;
					 // Cases that write jierwNPC always use the same pattern: [0] takes the quest
					 // ID, [4] one value, and [1] and [3] an equal second value. Cases that do not
					 // write these leave the previous quest's entries in place.
					 jierwNPC[0]=ID;
						jierwNPC[4]=6;
						jierwNPC[1]=3;
						jierwNPC[3]=3;
						// Overrides the 1 written before the switch; cases without this line keep
						// jierwNPC[2] at 1.
						jierwNPC[2]=0;
					break;
				case 4:
					ZhuMissionname="小六的请求";
					missionExplanation = parseTxt("燕小六说他饿了走不动，想要弄些吃的补充体力，帮小六在山洞第三层抓3只蝎子。",itemSpreadWidth, smallFont, '\n');
					// Counted quests set ZhuMissionNumMax and ZhuMissionItems instead of
					// ZhuMissionnamegz; the goal here is 3 items with progress starting from the 0
					// set above. ZhuMissionnamegz is not cleared, so it still holds the previous
					// quest's text.
					ZhuMissionNumMax=3;
					ZhuMissionItems="抓到蝎子";
					 zhuMoney=1000;
					 zhuExp=600;
					 jierwNPC[0]=ID;
						jierwNPC[4]=6;
						jierwNPC[1]=3;
						jierwNPC[3]=3;
					break;
				case 5:
					ZhuMissionname="刘三桂藏身之处";
					missionExplanation = parseTxt("继续寻找刘三桂的去向",itemSpreadWidth, smallFont, '\n');
					 ZhuMissionnamegz= "在山洞里寻找线索";					 
					 zhuMoney=60;
					 zhuExp=130;
					 
					break;
				case 6:
					ZhuMissionname="困惑";
					missionExplanation = parseTxt("二人发现山洞中有许多棺材，觉得棺材中应该隐藏着巨大的财宝，准备盗墓劫财。",itemSpreadWidth, smallFont, '\n');
					 ZhuMissionnamegz= "调查棺材";					 
					 zhuMoney=60;
					 zhuExp=130;
					break;
				case 7:
					ZhuMissionname="进入密室";
					missionExplanation = parseTxt("拿到了僵尸的钥匙，可以打开神秘山洞3层密室的门了，我们抓紧时间回到3层，进入密室吧。",itemSpreadWidth, smallFont, '\n');
					 ZhuMissionnamegz= "进入三层的密室 ";					 
					 zhuMoney=1000;
					 zhuExp=600;
					break;
				case 8:
					ZhuMissionname="开启机关";
					missionExplanation = parseTxt("前进的洞口被锁住了，只有想办法开启机关了。\n帮助：好像只有门边的火炬台是熄灭的，其他都是开启的。",itemSpreadWidth, smallFont, '\n');
					 ZhuMissionnamegz= "开启机关 ";					 
					 zhuMoney=1000;
					 zhuExp=600;
					break;
				case 9:
					ZhuMissionname="潜入";
					missionExplanation = parseTxt("眼看着刘三桂从山洞里走出来，到底又跑到哪里去了呢？前面有个可疑的房子，不知道里面谁住在里面，有必要进去看看究竟。",itemSpreadWidth, smallFont, '\n');
					 ZhuMissionnamegz= "潜入可疑的房子 ";					 
					 zhuMoney=1000;
					 zhuExp=600;
					break;
				case 10:
					ZhuMissionname="消灭刘三桂";
					missionExplanation = parseTxt("刘三桂果然跑到这里来了，趁着他身边的士兵不多，杀死刘三桂。",itemSpreadWidth, smallFont, '\n');
					ZhuMissionNumMax=1;
					ZhuMissionItems="杀死刘三桂";
					 zhuMoney=1000;
					 zhuExp=600;
					break;
				case 11:
					ZhuMissionname="返回锦衣卫府";
					missionExplanation = parseTxt("在刘三桂身上发现一封标有奇怪符号的信件，返回锦衣卫府向宋英俊交差。",itemSpreadWidth, smallFont, '\n');
					 ZhuMissionnamegz= "返回锦衣卫府 ";					 
					 zhuMoney=1000;
					 zhuExp=0;
					break;
				case 12:
					ZhuMissionname="赶往京城";
					missionExplanation = parseTxt("小六的死，自己也被武功高强之人打伤，并且获得信件也被人拿走了，这么大的事情必须要跟宋大人汇报，所以现在要马上赶赴京城锦衣卫总部。",itemSpreadWidth, smallFont, '\n');
					ZhuMissionnamegz= "速度返回锦衣卫府 ";					 
					 zhuMoney=1000;
					 zhuExp=600;
					 jierwNPC[0]=ID;
						jierwNPC[4]=12;
						jierwNPC[1]=49;
						jierwNPC[3]=49;
						jierwNPC[2]=0;
					break;
				case 13:
					ZhuMissionname="樵夫的要求";
					missionExplanation = parseTxt("最近从山林里出现不少强盗祸害村里的人，樵夫要你消灭迫害村庄的强盗，然后向樵夫汇报。",itemSpreadWidth, smallFont, '\n');
					ZhuMissionNumMax=4;
					ZhuMissionItems="杀死强盗";
					 zhuMoney=1500;
					 zhuExp=800;
					 jierwNPC[0]=ID;
						jierwNPC[4]=12;
						jierwNPC[1]=49;
						jierwNPC[3]=49;
					break;
				case 14:
					ZhuMissionname="继续赶往京城";
					missionExplanation = parseTxt("小六的死，自己也被武功高强之人打伤，并且获得信件也被人拿走了，这么大的事情必须要跟宋大人汇报，所以现在要马上赶赴京城锦衣卫总部。",itemSpreadWidth, smallFont, '\n');
					ZhuMissionnamegz= "返回锦衣卫府 ";					 
					 zhuMoney=1000;
					 zhuExp=600;
					 jierwNPC[0]=ID;
						jierwNPC[4]=17;
						jierwNPC[1]=16;
						jierwNPC[3]=16;
						jierwNPC[2]=0;
					break;
				case 15:
					ZhuMissionname="李四的委托";
					missionExplanation = parseTxt("李四给南城酒楼老板买了一块玉佩，但他现在有急事需要出城，希望你帮忙把玉佩送给酒楼的老板。酒楼就在京城城南。",itemSpreadWidth, smallFont, '\n');
					 ZhuMissionnamegz= "把玉佩交给酒楼老板 ";					 
					 zhuMoney=1000;
					 zhuExp=600;
					 jierwNPC[0]=ID;
						jierwNPC[4]=27;
						jierwNPC[1]=17;
						jierwNPC[3]=17;
					 // ZhuComplete is static and is only ever set to true in this method, never
					 // false; once set, it stays true until other code resets it.
					 ZhuComplete=true;		
					break;
				case 16:
					ZhuMissionname="回家休息";
					missionExplanation = parseTxt("到了京城就一直在跑，亦菲身体有些累了，赶紧返回寻欢家休息休息吧。寻欢家就在京城城西。",itemSpreadWidth, smallFont, '\n');
					ZhuMissionnamegz= "回到寻欢家 ";
					 zhuMoney=1000;
					 zhuExp=200;
					 jierwNPC[2]=0;
					break;
				case 17:
					ZhuMissionname="去总部报告";
					missionExplanation = parseTxt("终于回来了京城，赶紧抓紧时间去锦衣卫总部把发生的事情向大人汇报。锦衣卫总部位于城东",itemSpreadWidth, smallFont, '\n');
					 ZhuMissionnamegz= "去锦衣卫总部 ";					 
					 zhuMoney=1000;
					 zhuExp=200;
					 jierwNPC[0]=ID;
						jierwNPC[4]=29;
						jierwNPC[1]=2;
						jierwNPC[3]=2;
						jierwNPC[2]=0;
					break;
				case 18:
					ZhuMissionname="回家陪亦菲";
					missionExplanation = parseTxt("事情搞定了，亦菲第一次出远门，人生地不熟的，我得回去陪着她！",itemSpreadWidth, smallFont, '\n');
					 ZhuMissionnamegz= "回家陪亦菲 ";					 
					 zhuMoney=200;
					 zhuExp=100;
					 jierwNPC[0]=ID;
						jierwNPC[4]=20;
						jierwNPC[1]=1;
						jierwNPC[3]=1;
					break;
				case 19:
					ZhuMissionname="取被子";
					missionExplanation = parseTxt("二人决定明天逛京城，要睡觉时发现只有一张床，寻欢只好睡在桌子上了。但需要去柜子里取被子，取到被子后在桌子前触摸屏幕睡觉。",itemSpreadWidth, smallFont, '\n');
					ZhuMissionNumMax=1;
					ZhuMissionItems="被子";
					 zhuMoney=200;
					 zhuExp=100;
					break;
				case 20:
					ZhuMissionname="叫亦菲起床";
					missionExplanation = parseTxt("早晨了，不知道亦菲起床了没，今天打算出去玩玩，去把亦菲叫醒。",itemSpreadWidth, smallFont, '\n');
					 ZhuMissionnamegz= "叫亦菲起床 ";					 
					 zhuMoney=200;
					 zhuExp=100;
					 // Writes the same value as the default above, so this line does not change
					 // the result.
					 jierwNPC[2]=1;
					 ZhuComplete=true;	
					 jierwNPC[0]=ID;
						jierwNPC[4]=20;
						jierwNPC[1]=1;
						jierwNPC[3]=1;
					break;
				case 21:
					ZhuMissionname="去香山采药";
					missionExplanation = parseTxt("听说北郊香山上有很多草药，带上亦菲一起去香山逛逛。",itemSpreadWidth, smallFont, '\n');
					 ZhuMissionnamegz= "香山采药 ";					 
					 zhuMoney=200;
					 zhuExp=100;
					break;
				case 22:
					ZhuMissionname="紧急召回";
					missionExplanation = parseTxt("老大宋英俊有急事需要见赵寻欢，希望寻欢能立即赶往锦衣府，和他商量对策。锦衣府就在京城城东。",itemSpreadWidth, smallFont, '\n');
					ZhuMissionnamegz= "回锦衣府 ";					 
					 zhuMoney=200;
					 zhuExp=100;
					 ZhuComplete=true;	
					 jierwNPC[0]=ID;
						jierwNPC[4]=29;
						jierwNPC[1]=2;
						jierwNPC[3]=2;
					break;
				case 23:
					ZhuMissionname="与亦菲汇合";
					missionExplanation = parseTxt("亦菲自己先去了北郊，总是有些担心她，赶紧去找她吧。",itemSpreadWidth, smallFont, '\n');
					 ZhuMissionnamegz= "去京城北郊找亦菲 ";					 
					 zhuMoney=200;
					 zhuExp=100;
					 jierwNPC[2]=0;
					 jierwNPC[0]=ID;
						jierwNPC[4]=32;
						jierwNPC[1]=49;
						jierwNPC[3]=49;
					break;
				case 24:
					ZhuMissionname="营救被俘少女";
					missionExplanation = parseTxt("樵夫的女儿被蒋家寨的人绑架，他希望赵寻欢能找到被蒋家寨俘获的小红，将她送回来。",itemSpreadWidth, smallFont, '\n');
					 ZhuMissionnamegz= "营救少女 ";					 
					 zhuMoney=2100;
					 zhuExp=1100;
					break;
				case 25:
					ZhuMissionname="返回寻欢家休息";
					missionExplanation = parseTxt("本来打算去香山采药的，结果遇到了强盗，精神疲惫，先回家休息休息吧。",itemSpreadWidth, smallFont, '\n');
					 ZhuMissionnamegz= "返回寻欢家 ";					 
					 zhuMoney=2100;
					 zhuExp=1100;
					break;
				case 26:
					ZhuMissionname="归程";
					missionExplanation = parseTxt("前往京城东城区的包子铺。为亦菲买包子，安抚一下受到惊吓的李亦菲。",itemSpreadWidth, smallFont, '\n');
					 ZhuMissionnamegz= "去包子铺买包子 ";					 
					 zhuMoney=2100;
					 zhuExp=1100;
					break;
				case 27:
					ZhuMissionname="跟踪";
					missionExplanation = parseTxt("寻欢发现可疑的人往东郊走，跟紧可疑的人出东城门前往东郊。",itemSpreadWidth, smallFont, '\n');
					 ZhuMissionnamegz= "跟踪可疑士兵 ";					 
					 zhuMoney=2100;
					 zhuExp=1100;
					break;
				case 28:
					ZhuMissionname="较量";
					missionExplanation = parseTxt("刁蛮郡主朱轶可觉得和手下过招不过瘾，希望能和赵寻欢切磋，为了获得消息，打败朱轶可。",itemSpreadWidth, smallFont, '\n');
					ZhuMissionNumMax=1;
					ZhuMissionItems="打败朱轶可";
					 zhuMoney=2100;
					 zhuExp=1100;
					break;
				case 29:
					ZhuMissionname="向宋英俊复命";
					missionExplanation = parseTxt("进入山庄后于朱轶可比武并问出这里是秋王爷的别院和金色的菊花的一些下落。赶紧回去向宋英俊复命。",itemSpreadWidth, smallFont, '\n');
					 ZhuMissionnamegz= "向宋英俊复命 ";					 
					 zhuMoney=2100;
					 zhuExp=1100;
					 ZhuComplete=true;	
					 jierwNPC[0]=ID;
						jierwNPC[4]=29;
						jierwNPC[1]=2;
						jierwNPC[3]=2;
					break;
				case 30:
					ZhuMissionname="回家找亦菲";
					missionExplanation = parseTxt("这么久没回家了，不知道亦菲自己在做什么，回家陪陪她吧。",itemSpreadWidth, smallFont, '\n');
					 ZhuMissionnamegz= "找亦菲 ";					 
					 zhuMoney=2100;
					 zhuExp=1100;
					 jierwNPC[2]=0;
					 jierwNPC[0]=ID;
						jierwNPC[4]=17;
						jierwNPC[1]=51;
						jierwNPC[3]=51;
					break;
				case 31:
					ZhuMissionname="去大牢找亦菲";
					missionExplanation = parseTxt("亦菲莫名其妙的被官兵抓走了，赶紧去大牢找亦菲。大牢位于京城城北。",itemSpreadWidth, smallFont, '\n');
					 ZhuMissionnamegz= "找亦菲 ";					 
					 zhuMoney=2100;
					 zhuExp=1100;
					break;
				case 32:
					ZhuMissionname="寻找阿凡提";
					missionExplanation = parseTxt("赵寻欢遇见了难题，无法进入监牢，只好去找足智多谋的阿凡提出谋划策，帮忙想办法。阿凡提家位于京城城西。",itemSpreadWidth, smallFont, '\n');
					 ZhuMissionnamegz= "寻找阿凡提 ";					 
					 zhuMoney=2100;
					 zhuExp=1100;
					 jierwNPC[2]=0;
					 jierwNPC[0]=ID;
						jierwNPC[4]=23;
						jierwNPC[1]=7;
						jierwNPC[3]=7;
					break;
				case 33:
					ZhuMissionname="阿凡提的需求";
					missionExplanation = parseTxt("阿凡提答应帮忙，但要求你分别去京城城南李员外家和京城城北白娘子家购买“极品茶叶”和“优质丝绸”。",itemSpreadWidth, smallFont, '\n');
					// The only two-target quest. It fills indices 0 and 1 of ZhuMissionNumMaxs and
					// ZhuMissionItemss, so both arrays must already exist with length at least 2
					// or this case throws. ZhuMissionNumMaxid records how many entries are in use
					// (2).
					ZhuMissionNumMaxid=2;
					ZhuMissionNumMaxs[0]=1;
					ZhuMissionNumMaxs[1]=1;
					ZhuMissionItemss[0]="极品茶叶";
					ZhuMissionItemss[1]="优质丝绸";
					 zhuMoney=2100;
					 zhuExp=1100;
					 jierwNPC[0]=ID;
						jierwNPC[4]=23;
						jierwNPC[1]=7;
						jierwNPC[3]=7;
					break;
				// Leaves ZhuMissionNumMaxid at 2 from the previous quest, since no later case
				// resets it.
				case 34:
					ZhuMissionname="找到聋老头";
					missionExplanation = parseTxt("阿凡提给了赵寻欢一个纸条，要他带着纸条前往京城城南田小二的家中与田小二的父亲对话。",itemSpreadWidth, smallFont, '\n');
					 ZhuMissionnamegz= "找到聋老头 ";					 
					 zhuMoney=2100;
					 zhuExp=1100;
					 jierwNPC[2]=0;
					 jierwNPC[0]=ID;
						jierwNPC[4]=67;
						jierwNPC[1]=7;
						jierwNPC[3]=7;
					break;
				case 35:
					ZhuMissionname="父子情深";
					missionExplanation = parseTxt("来到大牢与狱卒田小二对话 ，拿出烟斗给他看，希望他能看在父亲的面子上放赵寻欢进去。",itemSpreadWidth, smallFont, '\n');
					 ZhuMissionnamegz= "找到田小二 ";					 
					 zhuMoney=2100;
					 zhuExp=1100;
					 ZhuComplete=true;	
					 jierwNPC[0]=ID;
						jierwNPC[4]=52;
						jierwNPC[1]=13;
						jierwNPC[3]=13;
					break;
				case 36:
					ZhuMissionname="寻找亦菲";
					missionExplanation = parseTxt("在田小二的帮助下寻欢成功进入大牢。杀死挡路的狱卒并找到亦菲的牢房。",itemSpreadWidth, smallFont, '\n');
					 ZhuMissionnamegz= "寻找亦菲 ";					 
					 zhuMoney=2100;
					 zhuExp=1100;
					 jierwNPC[2]=0;
					 jierwNPC[0]=ID;
						jierwNPC[4]=56;
						jierwNPC[1]=1;
						jierwNPC[3]=1;
					break;
				case 37:
					ZhuMissionname="牢房钥匙";
					missionExplanation = parseTxt("牢门全部都锁死了，钥匙应该在牢头身上，杀了牢头拿到钥匙",itemSpreadWidth, smallFont, '\n');
					ZhuMissionNumMax=1;
					ZhuMissionItems="牢房钥匙";
					 zhuMoney=2100;
					 zhuExp=1100;	
					 jierwNPC[0]=ID;
						jierwNPC[4]=56;
						jierwNPC[1]=1;
						jierwNPC[3]=1;
					break;
				case 38:
					ZhuMissionname="逃出大牢";
					missionExplanation = parseTxt("寻欢救出了亦菲并得知了自己为什么会被设计。杀死挡路的狱卒并成功从大牢逃出。",itemSpreadWidth, smallFont, '\n');
					 ZhuMissionnamegz= "逃出大牢 ";					 
					 zhuMoney=2100;
					 zhuExp=1100;
					break;
				case 39:
					ZhuMissionname="前往落水村";
					missionExplanation = parseTxt("寻欢知道自己的家现在已经不安全了，于是带领亦菲逃往京城东郊的落水村。",itemSpreadWidth, smallFont, '\n');
					 ZhuMissionnamegz= "前往落水村 ";					 
					 zhuMoney=2100;
					 zhuExp=1100;
					 jierwNPC[2]=0;
					 jierwNPC[0]=ID;
						jierwNPC[4]=69;
						jierwNPC[1]=17;
						jierwNPC[3]=17;
					break;
				case 40:
					ZhuMissionname="村长的委托";
					missionExplanation = parseTxt("村长需要寻找一些体面的结婚贺礼，希望赵寻欢在城里酒店为村长带些好酒回来。酒店位于京城城南。",itemSpreadWidth, smallFont, '\n');
					ZhuMissionNumMax=1;
					ZhuMissionItems="酒";
					 zhuMoney=2100;
					 zhuExp=1100;	
					 ZhuComplete=true;	
					 jierwNPC[0]=ID;
						jierwNPC[4]=27;
						jierwNPC[1]=1;
						jierwNPC[3]=1;
					break;
				case 41:
					ZhuMissionname="找亦菲谈谈";
					missionExplanation = parseTxt("到了落水村，还没跟亦菲待会呢，去村东的房间找亦菲吧，谈谈这几天发生的事情。",itemSpreadWidth, smallFont, '\n');
					 ZhuMissionnamegz= "找到亦菲 ";					 
					 zhuMoney=2100;
					 zhuExp=1100;
					 jierwNPC[2]=0;
					 jierwNPC[0]=ID;
						jierwNPC[4]=27;
						jierwNPC[1]=1;
						jierwNPC[3]=1;
					break;
				case 42:
					ZhuMissionname="到刘四桂家调查";
					missionExplanation = parseTxt("寻欢回想起亦菲说的关于事件真相的一些描述，觉得有必要去调查一下刘四桂的家。前往京城城东刘四桂的家。",itemSpreadWidth, smallFont, '\n');
					 ZhuMissionnamegz= "调查刘四桂 ";					 
					 zhuMoney=2100;
					 zhuExp=1100;
					break;
				case 43:
					ZhuMissionname="汇报";
					missionExplanation = parseTxt("前往锦衣府与老大对话，将之前发生的事情给老大汇报，接受下一步的行动指示。",itemSpreadWidth, smallFont, '\n');
					 ZhuMissionnamegz= "与宋英俊谈话 ";					 
					 zhuMoney=2100;
					 zhuExp=1100;	
					 ZhuComplete=true;	
					 jierwNPC[0]=ID;
						jierwNPC[4]=29;
						jierwNPC[1]=2;
						jierwNPC[3]=2;
					break;
				case 44:
					ZhuMissionname="拜见王将军";
					missionExplanation = parseTxt("老大明白了事情的真相，派寻欢带密信前往高昌城保护王道明将军。从京城北郊就可以过去了。",itemSpreadWidth, smallFont, '\n');
					 ZhuMissionnamegz= "拜见王将军 ";					 
					 zhuMoney=2100;
					 zhuExp=1100;
					break;
				case 45:
					ZhuMissionname="回京复命";
					missionExplanation = parseTxt("寻欢向王将军禀明事情的真相，得到了王将军的赏识，并且让寻欢带信回京城向宋英俊复命。",itemSpreadWidth, smallFont, '\n');
					ZhuMissionnamegz= "与宋英俊谈话 ";					 
					 zhuMoney=2100;
					 zhuExp=1100;	
					 ZhuComplete=true;	
					 jierwNPC[0]=ID;
						jierwNPC[4]=29;
						jierwNPC[1]=2;
						jierwNPC[3]=2;
					break;
				case 46:
					ZhuMissionname="去玉琮山庄";
					missionExplanation = parseTxt("回京复命后，老大让自己休息几天。去玉琮山庄找亦菲",itemSpreadWidth, smallFont, '\n');
					ZhuMissionnamegz= "去玉琮山庄找亦菲 ";					 
					 zhuMoney=2100;
					 zhuExp=1100;	
					break;
				
				case 47:
					// Final quest in the chain. Its rewards of 1 money and 1 experience are the
					// smallest of any case.
					ZhuMissionname="游戏全剧终";
					missionExplanation = parseTxt("恭喜您，游戏通关！",itemSpreadWidth, smallFont, '\n');
					 ZhuMissionnamegz= "游戏全剧终 ";					 
					 zhuMoney=1;
					 zhuExp=1;
					break;
				}

			}
		}
