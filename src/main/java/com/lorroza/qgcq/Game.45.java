package com.lorroza.qgcq;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;

/**
 * Canvas that also runs as a Runnable. This part holds the per-mission text state, which is filled
 * in by ZhuMissionStr from the static missionId.
 */
public class Game
  extends Canvas
  implements Runnable
{
  /*
   * Sets up the mission texts, names, item counts and map labels for the current mission id.
   */
  private void ZhuMissionStr()
  {
    // Wrap width handed to every parseTxt call below. Each call also uses smallFont and '\n' as
    // the split character. Changing this value changes how all mission and map texts break into
    // lines.
    int spreadWid = 150;
    switch (Game.missionId)
    {
    // The tutorial id is negative, and this case sets only missionExplanation. The map name,
    // mission names and map text stay as they were before this call.
    case -1: 
      this.missionExplanation = parseTxt("完成简明教学。", spreadWid, smallFont, '\n');
      break;
    case 1: 
      this.ZhuMissionMap = "坎儿井";
      this.ZhuMissionname = "追踪刘三桂";
      this.ZhuMissionnamegz = "向北追刘三桂";
      this.missionExplanation = parseTxt("刘三桂往北边跑了，快跟上。", spreadWid, smallFont, '\n');
      this.strMissionMap = parseTxt("沙漠中唯一一处有水源的地区，这里生活着各种动物。", spreadWid, smallFont, '\n');
      break;
    case 2: 
      this.ZhuMissionMap = "天山脚";
      this.ZhuMissionname = "追踪刘三桂";
      this.ZhuMissionnamegz = "进入山洞追刘三桂";
      this.missionExplanation = parseTxt("进入沙漠中的山洞，继续追踪刘三桂。", spreadWid, smallFont, '\n');
      this.strMissionMap = parseTxt("毗邻天山，一眼望去看不到一个人影。", spreadWid, smallFont, '\n');
      break;
    case 3: 
      this.ZhuMissionMap = "神秘山洞";
      this.ZhuMissionname = "刘三桂藏身之处";
      this.ZhuMissionnamegz = "在山洞里寻找线索";
      this.missionExplanation = parseTxt("在山洞中找到刘三桂的藏身之处。", spreadWid, smallFont, '\n');
      this.strMissionMap = parseTxt("听说到这里来的人们，没有一个可以活着走出去的，这里到处充满了邪恶的气息。", spreadWid, smallFont, '\n');
      break;
    case 4: 
      this.ZhuMissionMap = "神秘山洞";
      this.ZhuMissionname = "小六的请求";
      // A mission with a counted goal sets ZhuMissionNumMax as the target count (3 here) and
      // ZhuMissionItems as the label for what is counted. It does not touch ZhuMissionnamegz.
      this.ZhuMissionNumMax = 3;
      this.ZhuMissionItems = "抓到蝎子";
      this.missionExplanation = parseTxt("燕小六说他饿了走不动，想要弄些吃的补充体力，帮小六在山洞第三层抓3只蝎子。", spreadWid, smallFont, '\n');
      this.strMissionMap = parseTxt("神秘山洞的第二层", spreadWid, smallFont, '\n');
      break;
    case 5: 
      this.ZhuMissionMap = "神秘山洞";
      this.ZhuMissionname = "刘三桂藏身之处";
      this.ZhuMissionnamegz = "在山洞里寻找线索";
      this.missionExplanation = parseTxt("继续寻找刘三桂的去向。", spreadWid, smallFont, '\n');
      this.strMissionMap = parseTxt("听说到这里来的人们，没有一个可以活着走出去的，这里到处充满了邪恶的气息。", spreadWid, smallFont, '\n');
      break;
    case 6: 
      this.ZhuMissionMap = "神秘山洞";
      this.ZhuMissionname = "困惑";
      this.ZhuMissionnamegz = "调查棺材";
      // An explicit '\n' inside the text matches the split character passed to parseTxt. This
      // gives a forced break in addition to the width-based wrapping.
      this.missionExplanation = parseTxt("二人发现山洞中有许多棺材，觉得棺材中应该隐藏着巨大的财宝，准备盗墓劫财。\n走到正中央的棺材前，触摸屏幕中间调查。", spreadWid, smallFont, '\n');
      this.strMissionMap = parseTxt("听说到这里来的人们，没有一个可以活着走出去的，这里到处充满了邪恶的气息。", spreadWid, smallFont, '\n');
      break;
    case 7: 
      this.ZhuMissionMap = "神秘山洞";
      this.ZhuMissionname = "进入密室";
      this.ZhuMissionnamegz = "进入三层的密室 ";
      this.missionExplanation = parseTxt("拿到了僵尸的钥匙，可以打开神秘山洞3层密室的门了，我们抓紧时间回到3层，进入密室吧。", spreadWid, smallFont, '\n');
      this.strMissionMap = parseTxt("听说到这里来的人们，没有一个可以活着走出去的，这里到处充满了邪恶的气息。", spreadWid, smallFont, '\n');
      break;
    case 8: 
      this.ZhuMissionMap = "神秘山洞";
      this.ZhuMissionname = "开启机关";
      this.ZhuMissionnamegz = "开启机关 ";
      this.missionExplanation = parseTxt("前进的洞口被锁住了，只有想办法开启机关了。\n帮助：好像只有门边的火炬台是熄灭的，其他都是开启的。", spreadWid, smallFont, '\n');
      this.strMissionMap = parseTxt("听说到这里来的人们，没有一个可以活着走出去的，这里到处充满了邪恶的气息。", spreadWid, smallFont, '\n');
      break;
    case 9: 
      this.ZhuMissionMap = "子午岭";
      this.ZhuMissionname = "潜入";
      this.ZhuMissionnamegz = "潜入可疑的房子 ";
      this.missionExplanation = parseTxt("眼看着刘三桂从山洞里走出来，到底又跑到哪里去了呢？前面有个可疑的房子，不知道里面谁住在里面，有必要进去看看究竟。", spreadWid, smallFont, '\n');
      this.strMissionMap = parseTxt("神秘山洞的后山，这里山路崎岖危险万分。", spreadWid, smallFont, '\n');
      break;
    case 10: 
      this.ZhuMissionMap = "子午岭";
      this.ZhuMissionname = "消灭刘三桂";
      this.ZhuMissionNumMax = 1;
      this.ZhuMissionItems = "杀死刘三桂";
      this.missionExplanation = parseTxt("刘三桂果然跑到这里来了，趁着他身边的士兵不多，杀死刘三桂。", spreadWid, smallFont, '\n');
      this.strMissionMap = parseTxt("神秘山洞的后山，这里山路崎岖危险万分。", spreadWid, smallFont, '\n');
      break;
    case 11: 
      this.ZhuMissionMap = "子午岭";
      this.ZhuMissionname = "返回锦衣卫府";
      this.ZhuMissionnamegz = "返回锦衣卫府 ";
      this.missionExplanation = parseTxt("在刘三桂身上发现一封标有奇怪符号的信件，返回锦衣卫府向宋英俊交差。", spreadWid, smallFont, '\n');
      this.strMissionMap = parseTxt("神秘山洞的后山，这里山路崎岖危险万分。", spreadWid, smallFont, '\n');
      break;
    case 12: 
      this.ZhuMissionMap = "梅林山";
      this.ZhuMissionname = "赶往京城";
      this.ZhuMissionnamegz = "速度返回锦衣卫府 ";
      this.missionExplanation = parseTxt("小六的死，自己也被武功高强之人打伤，并且获得信件也被人拿走了，这么大的事情必须要跟宋大人汇报，所以现在要马上赶赴京城锦衣卫总部。", spreadWid, smallFont, '\n');
      this.strMissionMap = parseTxt("因为生长梅花而得名，漫山遍野的花草是梅林山的特点。", spreadWid, smallFont, '\n');
      break;
    case 13: 
      this.ZhuMissionMap = "梅林山";
      this.ZhuMissionname = "樵夫的要求";
      // The target here is 4 kills. As in the other counted cases, the previous ZhuMissionnamegz
      // value is left untouched.
      this.ZhuMissionNumMax = 4;
      this.ZhuMissionItems = "杀死强盗";
      this.missionExplanation = parseTxt("最近从山林里出现不少强盗祸害村里的人，樵夫要你消灭迫害村庄的强盗，然后向樵夫汇报。", spreadWid, smallFont, '\n');
      this.strMissionMap = parseTxt("因为生长梅花而得名，漫山遍野的花草是梅林山的特点。", spreadWid, smallFont, '\n');
      break;
    case 14: 
      this.ZhuMissionMap = "梅林山";
      this.ZhuMissionname = "继续赶往京城";
      this.ZhuMissionnamegz = "返回锦衣卫府 ";
      this.missionExplanation = parseTxt("小六的死，自己也被武功高强之人打伤，并且获得信件也被人拿走了，这么大的事情必须要跟宋大人汇报，所以现在要马上赶赴京城锦衣卫总部。", spreadWid, smallFont, '\n');
      this.strMissionMap = parseTxt("因为生长梅花而得名，漫山遍野的花草是梅林山的特点。", spreadWid, smallFont, '\n');
      break;
    case 15: 
      this.ZhuMissionMap = "京城";
      this.ZhuMissionname = "李四的委托";
      this.ZhuMissionnamegz = "把玉佩交给酒楼老板 ";
      this.missionExplanation = parseTxt("李四给南城酒楼老板买了一块玉佩，但他现在有急事需要出城，希望你帮忙把玉佩送给酒楼的老板。酒楼在城南。", spreadWid, smallFont, '\n');
      this.strMissionMap = parseTxt("繁华的街道，精美的建筑，真是与众不同啊。", spreadWid, smallFont, '\n');
      break;
    case 16: 
      this.ZhuMissionMap = "京城";
      this.ZhuMissionname = "回家休息";
      this.ZhuMissionnamegz = "回到寻欢家 ";
      this.missionExplanation = parseTxt("到了京城就一直在跑，亦菲身体有些累了，赶紧返回寻欢家休息休息吧。寻欢家就在京城城西。", spreadWid, smallFont, '\n');
      this.strMissionMap = parseTxt("繁华的街道，精美的建筑，真是与众不同啊。", spreadWid, smallFont, '\n');
      break;
    case 17: 
      this.ZhuMissionMap = "京城";
      this.ZhuMissionname = "去总部报告";
      this.ZhuMissionnamegz = "去锦衣卫总部 ";
      this.missionExplanation = parseTxt("终于回来了京城，赶紧抓紧时间去锦衣卫总部把发生的事情向大人汇报。总部位于城东。", spreadWid, smallFont, '\n');
      this.strMissionMap = parseTxt("繁华的街道，精美的建筑，真是与众不同啊。", spreadWid, smallFont, '\n');
      break;
    case 18: 
      this.ZhuMissionMap = "京城";
      this.ZhuMissionname = "回家陪亦菲";
      this.ZhuMissionnamegz = "回家陪亦菲 ";
      this.missionExplanation = parseTxt("事情搞定了，亦菲第一次出远门，人生地不熟的，我得回去陪着她！", spreadWid, smallFont, '\n');
      this.strMissionMap = parseTxt("繁华的街道，精美的建筑，真是与众不同啊。", spreadWid, smallFont, '\n');
      break;
    case 19: 
      this.ZhuMissionMap = "京城";
      this.ZhuMissionname = "取被子";
      this.ZhuMissionNumMax = 1;
      this.ZhuMissionItems = "被子";
      this.missionExplanation = parseTxt("二人决定明天逛京城，要睡觉时发现只有一张床，寻欢只好睡在桌子上了。但需要去柜子里取被子，取到被子后在桌子前按确定键睡觉。", spreadWid, smallFont, '\n');
      this.strMissionMap = parseTxt("繁华的街道，精美的建筑，真是与众不同啊。", spreadWid, smallFont, '\n');
      break;
    case 20: 
      this.ZhuMissionMap = "京城";
      this.ZhuMissionname = "叫亦菲起床";
      this.ZhuMissionnamegz = "叫亦菲起床 ";
      this.missionExplanation = parseTxt("早晨了，不知道亦菲起床了没，今天打算出去玩玩，去把亦菲叫醒。", spreadWid, smallFont, '\n');
      this.strMissionMap = parseTxt("繁华的街道，精美的建筑，真是与众不同啊。", spreadWid, smallFont, '\n');
      break;
    case 21: 
      this.ZhuMissionMap = "京城";
      this.ZhuMissionname = "去香山采药";
      this.ZhuMissionnamegz = "香山采药 ";
      this.missionExplanation = parseTxt("听说北郊香山上有很多草药，带上亦菲一起去香山逛逛。", spreadWid, smallFont, '\n');
      this.strMissionMap = parseTxt("繁华的街道，精美的建筑，真是与众不同啊。", spreadWid, smallFont, '\n');
      break;
    case 22: 
      this.ZhuMissionMap = "京城";
      this.ZhuMissionname = "紧急召回";
      this.ZhuMissionnamegz = "回锦衣府 ";
      this.missionExplanation = parseTxt("老大宋英俊有急事需要见赵寻欢，希望寻欢能立即赶往锦衣府，和他商量对策。", spreadWid, smallFont, '\n');
      this.strMissionMap = parseTxt("繁华的街道，精美的建筑，真是与众不同啊。", spreadWid, smallFont, '\n');
      break;
    case 23: 
      this.ZhuMissionMap = "京城";
      this.ZhuMissionname = "与亦菲汇合";
      this.ZhuMissionnamegz = "去京城北郊找亦菲 ";
      this.missionExplanation = parseTxt("亦菲自己先去了北郊，总是有些担心她，赶紧去找她吧。从城北上方出去便是北郊。", spreadWid, smallFont, '\n');
      this.strMissionMap = parseTxt("繁华的街道，精美的建筑，真是与众不同啊。", spreadWid, smallFont, '\n');
      break;
    case 24: 
      this.ZhuMissionMap = "京城北郊";
      this.ZhuMissionname = "营救被俘少女";
      this.ZhuMissionnamegz = "营救少女 ";
      this.missionExplanation = parseTxt("樵夫的女儿被蒋家寨的人绑架，他希望赵寻欢能找到被蒋家寨俘获的小红，将她送回来。", spreadWid, smallFont, '\n');
      this.strMissionMap = parseTxt("虽说是天子脚下，但是在这里强盗横行，无法无天。", spreadWid, smallFont, '\n');
      break;
    case 25: 
      this.ZhuMissionMap = "京城北郊";
      this.ZhuMissionname = "返回寻欢家休息";
      this.ZhuMissionnamegz = "返回寻欢家 ";
      this.missionExplanation = parseTxt("本来打算去香山采药的，结果遇到了强盗，精神疲惫，先回家休息休息吧。", spreadWid, smallFont, '\n');
      this.strMissionMap = parseTxt("虽说是天子脚下，但是在这里强盗横行，无法无天。", spreadWid, smallFont, '\n');
      break;
    case 26: 
      this.ZhuMissionMap = "京城";
      this.ZhuMissionname = "归程";
      this.ZhuMissionnamegz = "去包子铺买包子 ";
      this.missionExplanation = parseTxt("前往京城东城区的包子铺。为亦菲买包子，安抚一下受到惊吓的李亦菲。", spreadWid, smallFont, '\n');
      this.strMissionMap = parseTxt("繁华的街道，精美的建筑，真是与众不同啊。", spreadWid, smallFont, '\n');
      break;
    case 27: 
      this.ZhuMissionMap = "京城";
      this.ZhuMissionname = "跟踪";
      this.ZhuMissionnamegz = "跟踪可疑士兵 ";
      this.missionExplanation = parseTxt("寻欢发现可疑的人往东郊走，跟紧可疑的人出东城门前往东郊。", spreadWid, smallFont, '\n');
      this.strMissionMap = parseTxt("繁华的街道，精美的建筑，真是与众不同啊。", spreadWid, smallFont, '\n');
      break;
    case 28: 
      this.ZhuMissionMap = "玉宗山庄";
      this.ZhuMissionname = "较量";
      this.ZhuMissionNumMax = 1;
      this.ZhuMissionItems = "打败朱轶可";
      this.missionExplanation = parseTxt("刁蛮郡主朱轶可觉得和手下过招不过瘾，希望能和赵寻欢切磋，为了获得消息，打败朱轶可。", spreadWid, smallFont, '\n');
      this.strMissionMap = parseTxt("隐蔽在湖底的神秘山庄。", spreadWid, smallFont, '\n');
      break;
    case 29: 
      this.ZhuMissionMap = "玉宗山庄";
      this.ZhuMissionname = "向宋英俊复命";
      this.ZhuMissionnamegz = "向宋英俊复命 ";
      this.missionExplanation = parseTxt("进入山庄后于朱轶可比武并问出这里是秋王爷的别院和金色的菊花的一些下落。赶紧回去向宋英俊复命。", spreadWid, smallFont, '\n');
      this.strMissionMap = parseTxt("繁华的街道，精美的建筑，真是与众不同啊。", spreadWid, smallFont, '\n');
      break;
    case 30: 
      this.ZhuMissionMap = "京城";
      this.ZhuMissionname = "回家找亦菲";
      this.ZhuMissionnamegz = "找亦菲 ";
      this.missionExplanation = parseTxt("这么久没回家了，不知道亦菲自己在做什么，回家陪陪她吧。", spreadWid, smallFont, '\n');
      this.strMissionMap = parseTxt("繁华的街道，精美的建筑，真是与众不同啊。", spreadWid, smallFont, '\n');
      break;
    case 31: 
      this.ZhuMissionMap = "京城";
      this.ZhuMissionname = "去大牢找亦菲";
      this.ZhuMissionnamegz = "找亦菲 ";
      this.missionExplanation = parseTxt("亦菲莫名其妙的被官兵抓走了，赶紧去大牢找亦菲。大牢位于城北西北方。", spreadWid, smallFont, '\n');
      this.strMissionMap = parseTxt("繁华的街道，精美的建筑，真是与众不同啊。", spreadWid, smallFont, '\n');
      break;
    case 32: 
      this.ZhuMissionMap = "京城";
      this.ZhuMissionname = "寻找阿凡提";
      this.ZhuMissionnamegz = "寻找阿凡提 ";
      this.missionExplanation = parseTxt("赵寻欢遇见了难题，无法进入监牢，只好去找足智多谋的阿凡提出谋划策，帮忙想办法。阿凡提家位于城西西北方 。", spreadWid, smallFont, '\n');
      this.strMissionMap = parseTxt("繁华的街道，精美的建筑，真是与众不同啊。", spreadWid, smallFont, '\n');
      break;
    case 33: 
      this.ZhuMissionMap = "京城";
      this.ZhuMissionname = "阿凡提的需求";
      // This is the only case with two separate goals. It uses the parallel arrays:
      // ZhuMissionNumMaxid holds the number of goals (2), and entry i of ZhuMissionNumMaxs is the
      // target for ZhuMissionItemss[i]. Both arrays must already exist with at least 2 elements,
      // or these stores throw.
      this.ZhuMissionNumMaxid = 2;
      // Each of the two goals needs exactly 1 item. Index 0 pairs with "极品茶叶" and index 1 with
      // "优质丝绸". The two arrays must stay in the same order.
      this.ZhuMissionNumMaxs[0] = 1;
      this.ZhuMissionNumMaxs[1] = 1;
      this.ZhuMissionItemss[0] = "极品茶叶";
      this.ZhuMissionItemss[1] = "优质丝绸";
      this.missionExplanation = parseTxt("阿凡提答应帮忙，但要求你分别去李员外家和白娘子家购买“极品茶叶”和“优质丝绸”。李员外家位于城南，白娘子家位于城北。", spreadWid, smallFont, '\n');
      this.strMissionMap = parseTxt("繁华的街道，精美的建筑，真是与众不同啊。", spreadWid, smallFont, '\n');
      break;
    case 34: 
      this.ZhuMissionMap = "京城";
      this.ZhuMissionname = "找到聋老头";
      this.ZhuMissionnamegz = "找到聋老头 ";
      this.missionExplanation = parseTxt("阿凡提给了赵寻欢一个纸条，要他带着纸条前往城南田小二的家中与田小二的父亲对话。", spreadWid, smallFont, '\n');
      this.strMissionMap = parseTxt("繁华的街道，精美的建筑，真是与众不同啊。", spreadWid, smallFont, '\n');
      break;
    case 35: 
      this.ZhuMissionMap = "京城";
      this.ZhuMissionname = "父子情深";
      this.ZhuMissionnamegz = "找到田小二 ";
      this.missionExplanation = parseTxt("来到大牢与狱卒田小二对话 ，拿出烟斗给他看，希望他能看在父亲的面子上放赵寻欢进去。", spreadWid, smallFont, '\n');
      this.strMissionMap = parseTxt("繁华的街道，精美的建筑，真是与众不同啊。", spreadWid, smallFont, '\n');
      break;
    case 36: 
      this.ZhuMissionMap = "京城";
      this.ZhuMissionname = "寻找亦菲";
      this.ZhuMissionnamegz = "寻找亦菲 ";
      this.missionExplanation = parseTxt("在田小二的帮助下寻欢成功进入大牢。杀死挡路的狱卒并找到亦菲的牢房。", spreadWid, smallFont, '\n');
      this.strMissionMap = parseTxt("繁华的街道，精美的建筑，真是与众不同啊。", spreadWid, smallFont, '\n');
      break;
    case 37: 
      this.ZhuMissionMap = "京城";
      this.ZhuMissionname = "牢房钥匙";
      this.ZhuMissionNumMax = 1;
      this.ZhuMissionItems = "牢房钥匙";
      this.missionExplanation = parseTxt("牢门全部都锁死了，钥匙应该在牢头身上，杀了牢头拿到钥匙。", spreadWid, smallFont, '\n');
      this.strMissionMap = parseTxt("繁华的街道，精美的建筑，真是与众不同啊。", spreadWid, smallFont, '\n');
      break;
    case 38: 
      this.ZhuMissionMap = "京城";
      this.ZhuMissionname = "逃出大牢";
      this.ZhuMissionnamegz = "逃出大牢 ";
      this.missionExplanation = parseTxt("寻欢救出了亦菲并得知了自己为什么会被设计。杀死挡路的狱卒并成功从大牢逃出。", spreadWid, smallFont, '\n');
      this.strMissionMap = parseTxt("繁华的街道，精美的建筑，真是与众不同啊。", spreadWid, smallFont, '\n');
      break;
    case 39: 
      this.ZhuMissionMap = "京城";
      this.ZhuMissionname = "前往落水村";
      this.ZhuMissionnamegz = "前往落水村 ";
      this.missionExplanation = parseTxt("寻欢知道自己的家现在已经不安全了，于是带领亦菲逃往京城东郊的落水村。", spreadWid, smallFont, '\n');
      this.strMissionMap = parseTxt("繁华的街道，精美的建筑，真是与众不同啊。", spreadWid, smallFont, '\n');
      break;
    case 40: 
      this.ZhuMissionMap = "落水村";
      this.ZhuMissionname = "村长的委托";
      this.ZhuMissionNumMax = 1;
      this.ZhuMissionItems = "酒";
      this.missionExplanation = parseTxt("村长需要寻找一些体面的结婚贺礼，希望赵寻欢在城里酒店为村长带些好酒回来。", spreadWid, smallFont, '\n');
      this.strMissionMap = parseTxt("京城郊区的一个小村落，环境优雅，香草气息凝重。", spreadWid, smallFont, '\n');
      break;
    case 41: 
      this.ZhuMissionMap = "落水村";
      this.ZhuMissionname = "找亦菲谈谈";
      this.ZhuMissionnamegz = "找到亦菲 ";
      this.missionExplanation = parseTxt("到了落水村，还没跟亦菲待会呢，去村东的房间找亦菲吧，谈谈这几天发生的事情。", spreadWid, smallFont, '\n');
      this.strMissionMap = parseTxt("京城郊区的一个小村落，环境优雅，香草气息凝重。", spreadWid, smallFont, '\n');
      break;
    case 42: 
      this.ZhuMissionMap = "刘四桂家";
      this.ZhuMissionname = "到刘四桂家调查";
      this.ZhuMissionnamegz = "调查刘四桂 ";
      this.missionExplanation = parseTxt("寻欢回想起亦菲说的关于事件真相的一些描述，觉得有必要去调查一下刘四桂的家。前往京城城东刘四桂的家。", spreadWid, smallFont, '\n');
      this.strMissionMap = parseTxt("刘三桂的弟弟—---刘四桂，跟他哥哥一样，是一个心狠手辣杀人如麻的恶人。", spreadWid, smallFont, '\n');
      break;
    case 43: 
      this.ZhuMissionMap = "京城";
      this.ZhuMissionname = "汇报";
      this.ZhuMissionnamegz = "与宋英俊谈话 ";
      this.missionExplanation = parseTxt("前往锦衣府与老大对话，将之前发生的事情给老大汇报，接受下一步的行动指示。", spreadWid, smallFont, '\n');
      this.strMissionMap = parseTxt("繁华的街道，精美的建筑，真是与众不同啊。", spreadWid, smallFont, '\n');
      break;
    case 44: 
      this.ZhuMissionMap = "京城";
      this.ZhuMissionname = "拜见王将军";
      this.ZhuMissionnamegz = "拜见王将军 ";
      this.missionExplanation = parseTxt("老大明白了事情的真相，派寻欢带密信前往高昌城保护王道明将军。从北郊通过库姆塔格沙漠便到。", spreadWid, smallFont, '\n');
      this.strMissionMap = parseTxt("繁华的街道，精美的建筑，真是与众不同啊。", spreadWid, smallFont, '\n');
      break;
    case 45: 
      this.ZhuMissionMap = "京城";
      this.ZhuMissionname = "回京复命";
      this.ZhuMissionnamegz = "与宋英俊谈话 ";
      this.missionExplanation = parseTxt("寻欢向王将军禀明事情的真相，得到了王将军的赏识，并且让寻欢带信回京城向宋英俊复命。", spreadWid, smallFont, '\n');
      this.strMissionMap = parseTxt("繁华的街道，精美的建筑，真是与众不同啊。", spreadWid, smallFont, '\n');
      break;
    case 46: 
      this.ZhuMissionMap = "京城";
      this.ZhuMissionname = "去玉琮山庄";
      this.ZhuMissionnamegz = "去玉琮山庄找亦菲 ";
      this.missionExplanation = parseTxt("回京复命后，老大让自己休息几天。去玉琮山庄找亦菲。", spreadWid, smallFont, '\n');
      this.strMissionMap = parseTxt("繁华的街道，精美的建筑，真是与众不同啊。", spreadWid, smallFont, '\n');
      break;
    case 47: 
      // The last listed id is the ending. All three name fields are set to the same text.
      this.ZhuMissionMap = "游戏全剧终";
      this.ZhuMissionname = "游戏全剧终";
      this.ZhuMissionnamegz = "游戏全剧终 ";
      this.missionExplanation = parseTxt("恭喜您，游戏通关！", spreadWid, smallFont, '\n');
      // The map text is a single space, not an empty string, so parseTxt still receives a
      // non-empty input.
      this.strMissionMap = parseTxt(" ", spreadWid, smallFont, '\n');
      break;
    }
  }
  
  /**
   * Static, so one mission id is shared by every Game instance. ZhuMissionStr reads it on each
   * call and has no parameter of its own.
   */
  static int missionId;
  /**
   * Target count for a single-goal mission. It is written only by the cases that have a counted
   * goal.
   */
  public int ZhuMissionNumMax;
  /**
   * Number of entries in use in ZhuMissionNumMaxs and ZhuMissionItemss. Only case 33 sets it, to
   * 2.
   */
  public int ZhuMissionNumMaxid;
  /**
   * Per-goal target counts, matched by index to ZhuMissionItemss. No array is allocated in this
   * method.
   */
  public int[] ZhuMissionNumMaxs;
  String ZhuMissionname;
  public String ZhuMissionnamegz;
  String ZhuMissionMap;
  /**
   * Explanation text after parseTxt has split it, so it holds one element per output line.
   */
  String[] missionExplanation;
  public String ZhuMissionItems;
  /**
   * Per-goal labels, matched by index to ZhuMissionNumMaxs. Only case 33 writes to it.
   */
  public String[] ZhuMissionItemss;
  /**
   * Map description after parseTxt has split it, using the same width, font and split character as
   * the explanation text.
   */
  String[] strMissionMap;
  /**
   * Shared font used for all wrapping in ZhuMissionStr. Both mission texts are laid out against
   * this font.
   */
  static final Font smallFont;
}
