/*
 * Builds and runs the role screen. A left panel holds the large portrait, name and level bar,
 * skill icons and a turning ring of small heads. A right panel holds stat bars, buy or upgrade
 * controls and the fragment row, and pop-ups cover skill details, fragment sources and advancing.
 * Each rebuild runs initroleLeftGroup and then initroleRightGroup, because the left build calls
 * roleLev, which loads the level, stage, fragment and ownership fields that the right panel and
 * pop-ups read. The shared angle sumG drives the ring: solidActor lays the heads out from it and
 * derives id, and the select and snap actions step it frame by frame before flashAction rebuilds.
 * Buying, upgrading and advancing change MyData.gameData, save it with GRecord.writeRecord and
 * rebuild.
 */
package com.sg.synefen.gameLogic.scene;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.SequenceAction;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.ActorGestureListener;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Array;
import com.sg.synefen.GMain;
import com.sg.synefen.core.action.exAction.GArcMoveToAction;
import com.sg.synefen.core.action.exAction.GSimpleAction;
import com.sg.synefen.core.exSprite.GNumSprite;
import com.sg.synefen.core.exSprite.GShapeSprite;
import com.sg.synefen.core.exSprite.particle.GParticleSprite;
import com.sg.synefen.core.exSprite.particle.GParticleSystem;
import com.sg.synefen.core.util.GAssetsManager;
import com.sg.synefen.core.util.GClipGroup;
import com.sg.synefen.core.util.GLayer;
import com.sg.synefen.core.util.GRecord;
import com.sg.synefen.core.util.GRes;
import com.sg.synefen.core.util.GSound;
import com.sg.synefen.core.util.GStage;
import com.sg.synefen.gameLogic.MyData;
import com.sg.synefen.gameLogic.MyImage;
import com.sg.synefen.gameLogic.MyImgButton;
import com.sg.synefen.gameLogic.MyInputListener;
import com.sg.synefen.gameLogic.MyNumber;
import com.sg.synefen.gameLogic.MyRole;
import com.sg.synefen.gameLogic.MyRoleData;

/**
 * 角色界面
 */
public class MyRoleChooseGroup extends Group {

  /**
   * Set to 1 by initRoleDebrisDetails and to 2 by initRoleAdvanceDetail, and set back to 0 by the
   * pop-up exit buttons, roleAdvance, exitRoleChoose and the jump to a fragment level; being
   * static, every instance shares it.
   */
  public static int roleScreenId = 0; // 0 为角色界面,1为碎片详情,2为进阶详情
  /**
   * Assigned in init to the most recently built instance.
   */
  public static MyRoleChooseGroup me;

  /**
   * Rotation angle of the small-head ring in degrees; solidActor places every head from it and
   * restarts it at 0 at 360 or -360. init starts it at -id * degree so the chosen role's head is
   * in front, e.g. role 2 gives -72.
   */
  private int sumG = 0;
  /**
   * Amount solidActor adds to or takes from sumG after each layout, by the sign of its third
   * argument. The step actions add deta plus or minus a small amount first, so their net change
   * per frame is that small amount.
   */
  private int deta = 3;
  /**
   * Java's % keeps the sign of sumG, so with degree 36 this lies between -35 and 35, and
   * resetSmallHead picks its snap direction from both the sign and the size.
   */
  private int yusumG; // 度数余数
  /**
   * Angle between neighbouring head slots; init recomputes it as 360 / roleNum / 2, which is 36
   * for five roles. One role change turns sumG by exactly this much.
   */
  private int degree = 72 / 2;
  /**
   * Index of the role on show, 0 to roleNum - 1; solidActor overwrites it with the role of the
   * frontmost head and the select actions step it with wrap-around.
   */
  private int id = 0;
  private int roleNum = 5;
  /**
   * Loaded by roleLev from the saved level of role id.
   */
  private int idLev = 1;
  /**
   * Replaced in roleLev by MyRole.getLevelMax for the current role; the level bar fills idLev /
   * idLevMax of its width.
   */
  private int idLevMax = 40; // 角色等级上限

  /**
   * Checked against 3: from 3 on, the advance button hides and the fragment bar shows full.
   */
  private int idAdvanceLev = 0; // 角色进阶等级
  private String idName1 = "86"; // 碎片图标贴图
  private String idName3 = "050"; // 角色名字贴图

  /**
   * roleLev clamps a negative saved count to 0.
   */
  private int numDebris = 0; // 角色碎片数量
  /**
   * Set by roleLev from the role's advance table at index idAdvanceLev * 2, or to 100 once the
   * stage reaches 3.
   */
  private int numDebrisTotal = 0; // 角色碎片数量上限

  /**
   * Marker beside the stat row that the next level raises (row i3 in initroleRightGroup);
   * roleUpLev and the upgrade button place their particle relative to it.
   */
  private MyImage img_up;
  /**
   * Selection frames that solidActor keeps over the larger of the two heads of the saved selected
   * role.
   */
  private MyImage img_select;
  private MyImage img_select2;
  private MyImage img1;
  private MyImage img2;

  /**
   * Whether the current role is owned; roleLev sets it, always true for role 0, and it chooses
   * between purchase and upgrade controls.
   */
  private boolean isBuy = true;

  private boolean isRedPackModel = false; // 是否从红包模式进入

  /**
   * Set when a head tap has started a selection so the ring's touchUp does not queue a second
   * rebuild in resetSmallHead; a pan clears it.
   */
  private boolean isClick = false;
  private GClipGroup smallHeadGroup;
  private Array<MyImage> smallHeadArray;
  /**
   * Press and release x of a head touch; a tap counts only when they differ by less than 10, and
   * the ring snaps on release only when they differ at all.
   */
  private float x_down = 0;
  private float x_up = 0;
  /**
   * One past the list index of the last unlocked skill, set by drawRoleSkill; advanceSuccess sends
   * the new skill icon to the slot it names.
   */
  private int skillNum = 0;
  float headSizes[] = new float[]{0.5f, 0.75f, 1.0f, 0.75f, 0.5f};
  private Group leftGroup;
  private Group rightGroup;
  private GParticleSystem particle_role1;
  private GParticleSystem particle_role2;
  private GParticleSystem particle_role3;
  private GParticleSystem particle_role4;
  private GParticleSystem particle_role5;
  private GParticleSprite particleSprite;
  private GParticleSprite particleBase;
  private GParticleSystem particle_roleBase;
  private GParticleSystem ui_anniu_goumai;
  private GParticleSystem ui_anniu_jinjie;
  private GParticleSystem ui_anniu_jinjie2;
  private GParticleSystem ui_anniu_shengji;
  private GParticleSystem ui_juese_chuji;
  private GParticleSystem ui_JinJie_DengJiDCBA;
  private GParticleSystem ui_JinJie_JianTou_L;
  private GParticleSystem ui_JinJie_JianTou_R;
  private GParticleSystem UI_JinJie_DianJi1;
  private GParticleSystem UI40_JinJie_DCBAS;
  private GParticleSystem UI40_JinJie_JiNeng;
  private GParticleSystem UI40_JinJie_ShuZi;
  private BitmapFont mainQuestFont;
  private MyImage nameStage;
  private GShapeSprite mengban;
  private GShapeSprite mengbanSkill;
  private TextureAtlas roleSkillAtlas;
  Array<String> nameArray = new Array<String>();
  private MyImage roleSkillImage;
  private Group advanceGroup;
  private MyNumber num_jiacheng2;
  private MyNumber num_jiacheng1;

  /**
   * Atlas region names for the ten small heads; the second five repeat the first five, so heads i
   * and i + 5 stand for the same role, matching the doubled id list in solidActor.
   */
  String roleNameStrings[] = {"68", "67", "66", "65", "64", "68", "67", "66", "65", "64",};
  /**
   * Touch x on press and release of a fragment-level tile; a move under 10 pixels counts as a tap.
   */
  private float rankUp = 0;
  private float rankDown = 0;
  /**
   * Frame countdown for the select actions: starts at degree, drops 2 per frame, and the action
   * ends and resets it at 0, so one step lasts degree / 2 frames, 18 for 36.
   */
  private int rightNum = degree;
  /**
   * Large portraits, one per role and indexed by role id; after a rebuild only the one for id is
   * visible.
   */
  private Array<MyImage> roleArray;
  private Group debrisGroup;
  /**
   * Pixels left in a snap of the fragment-level row to its 70-pixel columns.
   */
  private float yuNum = 0;
  /**
   * Horizontal speed of the latest fling on the fragment-level row; its sign picks the snap
   * direction and it keeps its value between gestures.
   */
  private float moveX = 0;

  /**
   * 角色界面
   */
  public MyRoleChooseGroup(boolean isRedPackModel) {
    this.isRedPackModel = isRedPackModel;
    init();
    // init has already built the ring inside the left panel; this call runs initShowSmallHeadss
    // again, which clears the earlier ring's children and adds a fresh ring to leftGroup.
    initShowSmallHeadss();
  }

  /**
   * Wraps a rebuild of both panels in an action so it can end a sequence after slides or ring
   * steps; left goes first because it reloads the role fields that the right panel reads. It
   * finishes on its first frame.
   */
  private Action flashAction() { // 刷新
    return GSimpleAction.simpleAction(new GSimpleAction.GActInterface() {
      public boolean run(float delta, Actor actor) {
        initroleLeftGroup(false);
        initroleRightGroup(false);
        return true;
      }
    });
  }

  /**
   * Commits an advance for role id: the saved stage rises by one and only fragments beyond the
   * cost are kept, so 35 held against 30 needed leaves 5. It then saves, disables input on the
   * three groups and plays about 3.6 seconds of animation on advanceGroup before removing it and
   * rebuilding, which gives back input because the rebuilt panels are new groups.
   */
  private void advanceSuccess() {// 进阶成功
    GSound.playSound("jinjie.ogg");
    int skillLev = 0;
    switch (id) {
      case 0:
        MyData.gameData.setRoleAdvance0(MyData.gameData.getRoleAdvance0() + 1);
        skillLev = MyData.gameData.getRoleAdvance0();
        MyData.gameData.setRoleFrag0(numDebris - numDebrisTotal);
        break;
      case 1:
        MyData.gameData.setRoleAdvance1(MyData.gameData.getRoleAdvance1() + 1);
        skillLev = MyData.gameData.getRoleAdvance1();
        MyData.gameData.setRoleFrag1(numDebris - numDebrisTotal);
        break;
      case 2:
        MyData.gameData.setRoleAdvance2(MyData.gameData.getRoleAdvance2() + 1);
        skillLev = MyData.gameData.getRoleAdvance2();
        MyData.gameData.setRoleFrag2(numDebris - numDebrisTotal);
        break;
      case 3:
        MyData.gameData.setRoleAdvance3(MyData.gameData.getRoleAdvance3() + 1);
        skillLev = MyData.gameData.getRoleAdvance3();
        MyData.gameData.setRoleFrag3(numDebris - numDebrisTotal);
        break;
      case 4:
        MyData.gameData.setRoleAdvance4(MyData.gameData.getRoleAdvance4() + 1);
        skillLev = MyData.gameData.getRoleAdvance4();
        MyData.gameData.setRoleFrag4(numDebris - numDebrisTotal);
        break;
    }
    // skillLev is the new stage, so for roles 0 to 4 it is at least 1 here; for any other id it
    // stays 0 and nothing is reported.
    if (skillLev > 0) {
      if (MySwitch.isStatistics) {
        if (MySwitch.isStatistics) {
          GMain.payInter
              .updateSpend("角色_" + MyData.roleData.get(id).getCname() + "_进阶_" + skillLev);
        }
      }
    }
    GRecord.writeRecord(0, MyData.gameData);
    // Rebuilds the menu bar so the lower gold shows at once.
    GStage.removeActor(GLayer.ui, MyMainMenu.menuBar);
    MyMainMenu.me.initMenuBar();
    advanceGroup.setTouchable(Touchable.disabled);
    leftGroup.setTouchable(Touchable.disabled);
    rightGroup.setTouchable(Touchable.disabled);
    UI_JinJie_DianJi1.create(477, 262, advanceGroup);
    // After 1.5 s the six actors move up 480 while the whole group moves down 480 with no
    // duration, so those six keep their place on screen and every other child of advanceGroup
    // shifts 480 away.
    Action action = GSimpleAction.simpleAction(new GSimpleAction.GActInterface() {
      @Override
      public boolean run(float delta, Actor actor) {
        roleSkillImage.moveBy(0, 480);
        nameStage.moveBy(0, 480);
        img1.moveBy(0, 480);
        img2.moveBy(0, 480);
        num_jiacheng1.moveBy(0, 480);
        num_jiacheng2.moveBy(0, 480);
        advanceGroup.addAction(Actions.moveBy(0, -480));
        return true;
      }
    });
    // Runs straight after: the stage plate arcs to its new place and the skill icon shrinks to
    // 51/80 scale while flying to the slot for skillNum, two per row 60 apart, e.g. skillNum 3
    // gives x 258 and y 654; the two bonus rows drift by (46, 40) and (46, 31).
    Action action1 = GSimpleAction.simpleAction(new GSimpleAction.GActInterface() {
      @Override
      public boolean run(float delta, Actor actor) {
        GArcMoveToAction arcMoveToAction = GArcMoveToAction
            .arcMoveTo(-36, 560 + 14, 220, 613, 0.6f, Interpolation.pow2Out);
        nameStage.addAction(arcMoveToAction);
        // For role 0 a skillNum of 0 is treated as slot 2 before the target is worked out.
        if (id == 0) {
          if (skillNum == 0) {
            skillNum = 2;
          }
        }
        roleSkillImage.addAction(Actions.parallel(
            Actions.moveTo(198 + skillNum % 2 * 60, 114 + 480 + skillNum / 2 * 60, 0.6f,
                Interpolation.pow2Out),
            Actions.scaleTo(51 / 80f, 51 / 80f, 0.6f)));
        img1.setOrigin(img1.getWidth() / 2, img1.getHeight() / 2);
        img2.setOrigin(img2.getWidth() / 2, img2.getHeight() / 2);
        num_jiacheng1.setOrigin(num_jiacheng1.getWidth() / 2, num_jiacheng1.getHeight() / 2);
        num_jiacheng2.setOrigin(num_jiacheng2.getWidth() / 2, num_jiacheng2.getHeight() / 2);
        img1.addAction(Actions.moveBy(46, 40, 0.6f, Interpolation.pow2Out));
        img2.addAction(Actions.moveBy(46, 31, 0.6f, Interpolation.pow2Out));
        num_jiacheng1.addAction(Actions.moveBy(46, 40, 0.6f, Interpolation.pow2Out));
        num_jiacheng2.addAction(Actions.moveBy(46, 31, 0.6f, Interpolation.pow2Out));
        mengbanSkill.addAction(Actions.alpha(0.6f, 0.6f));
        return true;
      }
    });
    // After 0.6 s the bursts play on the plate, icon and numbers; after a further 1.3 s the bonus
    // rows grow to 1.5 and fade out over 0.2 s.
    Action action2 = GSimpleAction.simpleAction(new GSimpleAction.GActInterface() {
      @Override
      public boolean run(float delta, Actor actor) {
        UI40_JinJie_DCBAS.create(-4, 600, advanceGroup);
        UI40_JinJie_JiNeng
            .create(roleSkillImage.getX() + 72 / 3, roleSkillImage.getY() + 72 / 3, advanceGroup);
        UI40_JinJie_ShuZi.create(476, 816, advanceGroup);
        img1.addAction(Actions.sequence(Actions.delay(1.3f),
            Actions.parallel(Actions.scaleTo(1.5f, 1.5f, 0.2f), Actions.alpha(0.0f, 0.2f))));
        img2.addAction(Actions.sequence(Actions.delay(1.3f),
            Actions.parallel(Actions.scaleTo(1.5f, 1.5f, 0.2f), Actions.alpha(0.0f, 0.2f))));
        num_jiacheng1.addAction(Actions.sequence(Actions.delay(1.3f),
            Actions.parallel(Actions.scaleTo(1.5f, 1.5f, 0.2f), Actions.alpha(0.0f, 0.2f))));
        num_jiacheng2.addAction(Actions.sequence(Actions.delay(1.3f),
            Actions.parallel(Actions.scaleTo(1.5f, 1.5f, 0.2f), Actions.alpha(0.0f, 0.2f))));
        mengbanSkill.addAction(Actions.sequence(Actions.delay(1.3f), Actions.alpha(0.0f, 0.2f)));
        mengbanSkill.addAction(Actions.sequence(Actions.delay(1.3f), Actions.alpha(0.0f, 0.2f)));
        return true;
      }
    });
    // After another 1.5 s the panel is emptied and taken off the top layer, and the panels are
    // rebuilt with the new stage.
    Action action3 = GSimpleAction.simpleAction(new GSimpleAction.GActInterface() {
      @Override
      public boolean run(float delta, Actor actor) {
        advanceGroup.clear();
        GStage.removeActor(GLayer.top, advanceGroup);
        addAction(flashAction());
        return true;
      }
    });
    advanceGroup.addAction(
        Actions.sequence(Actions.delay(1.5f, action), action1, Actions.delay(0.6f, action2),
            Actions.delay(1.5f, action3)));
  }

  /**
   * Adds the figure for stat row i at x 759, y 118 + i * 38; rows 1 and 4 are cut to an int, so
   * 3.7 shows as 3, while other rows keep Java's float text such as 3.5 or 3.0.
   */
  private void changeBar(Group group, float anumber, int i) {
    String number2 = anumber + "";
    if (i == 1 || i == 4) {
      number2 = ((int) anumber) + "";
    }
    GNumSprite mNumberImage = new GNumSprite(MyMainMenu.publicAtlas.findRegion("027"), number2, ".",
        -7, 4);
    mNumberImage.setPosition(759, 118 + i * 38);
    group.addActor(mNumberImage);
  }

  /**
   * Adds the skill icons of role id from its stage-3 skill list, skipping entries 0 and 1, which
   * the advance panel reads as bonus codes. With five entries, stage 1 unlocks index 2 only and
   * indexes 3 and 4 use the region name plus b.
   */
  private void drawRoleSkill() {
    Array<MyImage> smallImage = new Array<MyImage>();
    final int skillSmall[] = getRoleSkill(id, 3);
    for (int i = 2; i < skillSmall.length; i++) {
      MyImage itemImage;
      // Unlocked while i is below length - (3 - idAdvanceLev); each unlocked icon overwrites
      // skillNum, so it ends one past the last unlocked index, or unchanged when none is unlocked.
      if (i < skillSmall.length - (3 - idAdvanceLev)) {
        skillNum = i + 1;
        // Two icons per row, 60 apart: index 2 at (250, 145), 3 at (310, 145), 4 at (250, 205).
        itemImage = new MyImage(
            roleSkillAtlas.findRegion(MyData.roleSkillData.get(skillSmall[i]).getImgName()),
            (i % 2) * 60 + 250, i / 2 * 60 + 85, 0, true);
      } else {// 技能未开启状态
        itemImage = new MyImage(roleSkillAtlas.findRegion(
            MyData.roleSkillData.get(skillSmall[i]).getImgName() + "b"),
            (i % 2) * 60 + 250, i / 2 * 60 + 85, 0, true);
      }
      smallImage.add(itemImage);
    }
    for (int i = 0; i < smallImage.size; i++) {
      final int num = i;
      leftGroup.addActor(smallImage.get(i));
      smallImage.get(i).addListener(new InputListener() {
        public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
          GSound.playSound("u_btn_click.ogg");
          return true;
        }

        public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
          // num counts from the first icon, so num + 2 is its index in skillSmall;
          // initRoleSkillDetail uses the same num to decide whether to show the unlock
          // requirement.
          initRoleSkillDetail(MyData.roleSkillData.get(skillSmall[num + 2]).getId(), num);
          super.touchUp(event, x, y, pointer, button);
        }
      });
    }
  }

  /**
   * Makes button close a pop-up: on release the group slides down 480 over 0.2 s, then
   * roleScreenId returns to 0 and the group is emptied and taken off the top layer. With isFlash
   * both panels are rebuilt afterwards so changes made in the pop-up show.
   */
  private void exitButtonGroup(MyImgButton button, final Group group, final boolean isFlash) {// 退出详情界面
    button.addListener(new MyInputListener() {
      public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
        GSound.playSound("u_btn_click.ogg");
        return true;
      }

      public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
        group.addAction(Actions.moveBy(0, -480, 0.2f));
        Action action = GSimpleAction.simpleAction(new GSimpleAction.GActInterface() {
          @Override
          public boolean run(float delta, Actor actor) {
            roleScreenId = 0;
            group.clear();
            GStage.removeActor(GLayer.top, group);
            return true;
          }
        });
        if (isFlash) {
          addAction(Actions.sequence(Actions.delay(0.2f), action, flashAction()));
        } else {
          addAction(Actions.sequence(Actions.delay(0.2f), action));
        }
      }
    });
  }

  /**
   * Same close for the fragment pop-up, whose level row lives in a separate clip group; both slide
   * out and go, and the panels are always rebuilt.
   */
  private void exitButtonGroups(MyImgButton button, final Group group, final GClipGroup cgroup) {// 退出详情界面
    button.addListener(new MyInputListener() {
      public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
        GSound.playSound("u_btn_click.ogg");
        return true;
      }

      public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
        group.addAction(Actions.moveBy(0, -480, 0.2f));
        cgroup.addAction(Actions.moveBy(0, -480, 0.2f));
        Action action = GSimpleAction.simpleAction(new GSimpleAction.GActInterface() {
          @Override
          public boolean run(float delta, Actor actor) {
            roleScreenId = 0;
            group.clear();
            GStage.removeActor(GLayer.top, group);
            cgroup.remove();
            return true;
          }
        });
        addAction(Actions.sequence(Actions.delay(0.2f), action, flashAction()));
      }
    });
  }

  /**
   * Leaves the screen: red-pack mode is cleared at once, both panels slide 848 pixels off their
   * sides and the backdrop fades over 0.3 s, then the particle-system fields are set to null,
   * roleScreenId is reset and free runs.
   */
  public void exitRoleChoose() {// 退出
    isRedPackModel = false;
    rightGroup.addAction(Actions.moveBy(848, 0, 0.3f));
    leftGroup.addAction(Actions.moveBy(-848, 0, 0.3f));
    mengban.addAction(Actions.alpha(0, 0.3f));
    Action action = GSimpleAction.simpleAction(new GSimpleAction.GActInterface() {
      @Override
      public boolean run(float delta, Actor actor) {
        particle_role1 = null;
        particle_role2 = null;
        particle_role3 = null;
        particle_role4 = null;
        particle_roleBase = null;
        ui_anniu_goumai = null;
        ui_anniu_jinjie = null;
        ui_anniu_shengji = null;
        ui_juese_chuji = null;
        ui_anniu_jinjie2 = null;
        ui_JinJie_DengJiDCBA = null;
        ui_JinJie_JianTou_L = null;
        ui_JinJie_JianTou_R = null;
        UI_JinJie_DianJi1 = null;
        UI40_JinJie_DCBAS = null;
        UI40_JinJie_JiNeng = null;
        UI40_JinJie_ShuZi = null;
        roleScreenId = 0;
        free();
        return true;
      }
    });
    addAction(Actions.sequence(Actions.delay(0.3f), action));
  }

  public void free() {
  }

  /**
   * Builds the unlock text for a skill: num 1, 2 and 3 give the letters A, B and C, and id picks
   * the role name. Any other num or id leaves that part null, which string concatenation prints as
   * the word null.
   */
  private String getCondition(int num) {
    String name = null;
    String name2 = null;
    switch (num) {
      case 1:
        name2 = "A";
        break;
      case 2:
        name2 = "B";
        break;
      case 3:
        name2 = "C";
        break;
    }
    switch (id) {
      case 0:
        name = "艳艳";
        break;
      case 1:
        name = "小包";
        break;
      case 2:
        name = "电眼男神";
        break;
      case 3:
        name = "boss姐姐";
        break;
      case 4:
        name = "风之子";
        break;
    }
    return name2 + "级" + name;
  }

  private String getRoleOrMountImgName(int index) {// 拿到贴图的名字
    return MyData.roleData.get(index).getImg();
  }

  /**
   * Returns the role's skill list for stage level 0 to 3, or null for any other level. Entry 0
   * feeds the first bonus figure of the advance panel, entry 1 is the code goldScoreUp reads, and
   * entries from 2 on are skill ids.
   */
  private int[] getRoleSkill(int roleId, int level) {
    MyRoleData myRoleData = MyData.roleData.get(roleId);
    int skill[] = null;
    switch (level) {
      case 0:
        skill = myRoleData.getSkill0();
        break;
      case 1:
        skill = myRoleData.getSkill1();
        break;
      case 2:
        skill = myRoleData.getSkill2();
        break;
      case 3:
        skill = myRoleData.getSkill3();
        break;
    }
    return skill;
  }

  /**
   * Maps a skill id to its display name; ids without a case give null.
   */
  private String getSkillName(int skillId) {// 获取技能名字
    String name = null;
    switch (skillId) {
      case 0:
        name = "滑翔";
        break;
      case 1:
        name = "三段跳";
        break;
      case 2:
        name = "四段跳";
        break;
      case 3:
        name = "死亡复活";
        break;
      case 4:
        name = "点石成金";
        break;
      case 5:
        name = "快速奖励";
        break;
      case 6:
        name = "自动巨人";
        break;
      case 7:
        name = "开局护盾";
        break;
      case 8:
        name = "开局冲刺";
        break;
      case 12:
        name = "拦截加分";
        break;
      case 13:
        name = "冲刺加分";
        break;
      case 14:
        name = "踩怪翻倍";
        break;
      case 18:
        name = "Bouns强化";
        break;
      case 23:
        name = "飞币翻倍";
        break;
      case 34:
        name = "自动清屏";
        break;
      case 35:
        name = "超级巨人";
        break;
      case 36:
        name = "巨人加分";
        break;
    }
    return name;
  }

  /**
   * Reads entry 1 of the skill list for the stage (capped at 3) and turns codes 28 to 33 into 15,
   * 25, 40, 50, 65 or 75; any other code gives 0. The advance panel shows differences, e.g. codes
   * 29 then 30 give 40 - 25 = 15.
   */
  private int goldScoreUp(int level) {// 进阶加成
    int up = 0;
    switch (getRoleSkill(id, Math.min(3, level))[1]) {
      case 28:
        up = 15;
        break;
      case 29:
        up = 25;
        break;
      case 30:
        up = 40;
        break;
      case 31:
        up = 50;
        break;
      case 32:
        up = 65;
        break;
      case 33:
        up = 75;
        break;
    }
    return up;
  }

  /**
   * Adds the fragment row to the right panel, placed relative to the image passed in, which
   * shadows the field img1: icon, fill bar, count, fragment-source button and advance button with
   * its particle. An unowned role hides the row; from stage 3 the count and advance button hide
   * and the full-bar marker shows.
   */
  private void initRoleAdvance(MyImage img1) {// 进阶
    MyImage idMedal2 = new MyImage(MyMainMenu.publicAtlas.findRegion(idName1), img1.getX() + 30,
        img1.getY() + 560 - 233, 0);
    MyImage bar = new MyImage(MyMainMenu.me.roleChoiceAtlas.findRegion("83"), img1.getX() + 91,
        img1.getY() + 583 - 233, 0);
    MyImage numBar = new MyImage(MyMainMenu.me.roleChoiceAtlas.findRegion("84"), img1.getX() + 90,
        img1.getY() + 582 - 233, 0);
    MyImgButton debrisButton = new MyImgButton(
        MyMainMenu.me.roleChoiceAtlas.findRegion("82"), MyMainMenu.me.roleChoiceAtlas.findRegion("82"),
        img1.getX() + 204, img1.getY() + 581 - 233, "debrisButton", 0);

    // Fill width is numDebris * width / numDebrisTotal, capped at the full width, e.g. 15 of 30 on
    // a 120-pixel bar fills 60; from stage 3 it is always full.
    if (idAdvanceLev >= 3) {
      bar.setClipArea(MyMainMenu.me.roleChoiceAtlas.findRegion("83").getRegionX(),
          MyMainMenu.me.roleChoiceAtlas.findRegion("83").getRegionY() - bar.getHeight(),
          bar.getWidth(), bar.getHeight());
    } else {
      bar.setClipArea(MyMainMenu.me.roleChoiceAtlas.findRegion("83").getRegionX(),
          MyMainMenu.me.roleChoiceAtlas.findRegion("83").getRegionY() - bar.getHeight(),
          Math.min(numDebris * bar.getWidth() / numDebrisTotal, bar.getWidth()), bar.getHeight());
    }
    GNumSprite number = new GNumSprite(MyMainMenu.me.roleChoiceAtlas.findRegion("85"), numDebris + "/" + numDebrisTotal, "/",
        0, 4);
    number.setPosition(numBar.getX() + numBar.getWidth() / 2, numBar.getY() + numBar.getHeight() / 2);
    final MyImgButton button = new MyImgButton(MyMainMenu.me.roleChoiceAtlas.findRegion("81"),
        MyMainMenu.me.roleChoiceAtlas.findRegion("81"), img1.getX() + 227, img1.getY() + 330, "evolveButton", 0);
    GParticleSprite buttonSprite = ui_anniu_jinjie.create(button.getX() + button.getWidth() / 2,
        button.getY() + button.getHeight() / 2);
    final MyImage dh = new MyImage(MyMainMenu.me.roleChoiceAtlas.findRegion("52"), bar.getX() + bar.getWidth() / 2,
        bar.getY() + bar.getHeight() / 2, 4);
    dh.setVisible(false);
    if (!isBuy) {
      idMedal2.setVisible(false);
      debrisButton.setVisible(false);
      bar.setVisible(false);
      numBar.setVisible(false);
      number.setVisible(false);
      button.setVisible(false);
      buttonSprite.setVisible(false);
    }
    if (idAdvanceLev >= 3) {
      number.setVisible(false);
      button.setVisible(false);
      buttonSprite.setVisible(false);
      dh.setVisible(true);
    }

    rightGroup.addActor(idMedal2);
    rightGroup.addActor(numBar);
    rightGroup.addActor(bar);
    rightGroup.addActor(number);
    rightGroup.addActor(dh);
    rightGroup.addActor(debrisButton);
    rightGroup.addActor(button);
    rightGroup.addActor(buttonSprite);

    // On release the first button opens the fragment-source pop-up and the second slides in the
    // advance panel.
    debrisButton.addListener(new MyInputListener() {
      public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
        GSound.playSound("u_btn_click.ogg");
        return false;
      }

      public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
        initRoleDebrisDetails();
      }
    });
    button.addListener(new MyInputListener() {
      public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
        GSound.playSound("u_btn_click.ogg");
        return false;
      }

      public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
        initRoleAdvanceDetail(true);
      }
    });
  }

  /**
   * Builds the advance pop-up for role id on the top layer: next stage plate, the skill it unlocks
   * with its text, the level, both bonus gains, fragment count, and gold cost with its button. The
   * index length - (3 - idAdvanceLev) stays inside the list only while the stage is below 3, which
   * holds because initRoleAdvance hides the advance button from stage 3.
   */
  private void initRoleAdvanceDetail(boolean v) {
    roleScreenId = 2;
    final int skillSmall[] = getRoleSkill(id, 3);
    mengbanSkill = new GShapeSprite();
    mengbanSkill.createRectangle(true, -60, 20, 908, 960);
    mengbanSkill.setColor(MyMainMenu.mengBanColor);
    mengbanSkill.setTouchable(Touchable.enabled);
    // An earlier panel is emptied before being replaced; advanceSuccess later animates and removes
    // the new one.
    if (advanceGroup != null) {
      advanceGroup.clear();
    }
    advanceGroup = new Group();
    advanceGroup.addActor(mengbanSkill);

    MyImage imga = new MyImage(MyMainMenu.me.mainQuestTextureAtlas.findRegion("1"), 474, 260, 4,
        true);
    MyImgButton noBuy = new MyImgButton(MyMainMenu.me.roleChoiceAtlas.findRegion("jj9"),
        MyMainMenu.me.roleChoiceAtlas.findRegion("jj9"), 704, 107, "no", 0);
    // The ints are added before the string is made, so stage 1 asks for region 56, one above the
    // 55 that initShowName shows for the same stage.
    nameStage = new MyImage(MyMainMenu.me.roleChoiceAtlas.findRegion(idAdvanceLev + 54 + 1 + ""),
        265, 120, 0);
    // Icon of the skill this advance unlocks: with five entries, stage 0 gives index 2 and stage 2
    // gives 4, and the min holds stage 3 at the last entry.
    roleSkillImage = new MyImage(
        roleSkillAtlas.findRegion(
            MyData.roleSkillData.get(skillSmall[Math.min(skillSmall.length - 3 + idAdvanceLev,
                skillSmall.length - 1)]).getImgName() + "c"), 368, 180,
        0, true);
    // Same skill for the name and text: five entries at stage 1 give index 5 - 2 = 3.
    int skillId = getRoleSkill(id, 3)[getRoleSkill(id, 3).length - (3 - idAdvanceLev)];
    String info = MyData.roleSkillData.get(skillId).getInfo();
    Label name = new Label(getSkillName(skillId) + "：",
        new Label.LabelStyle(mainQuestFont, new Color(0xffb018ff)));
    Label label1 = new Label(info, new Label.LabelStyle(mainQuestFont, Color.GREEN));
    name.setPosition(456, 184);
    label1.setPosition(456, 214);
    label1.setWrap(true);
    label1.setWidth(225);
    label1.setAlignment(Align.left | Align.top);
    MyImage nameImge = new MyImage(MyMainMenu.me.roleChoiceAtlas.findRegion(idName3), 320, 130,
        0);
    MyImage jiCheng = new MyImage(MyMainMenu.me.roleChoiceAtlas.findRegion("jj13"),
        nameImge.getX() + nameImge.getWidth(), 135, 0);
    MyNumber jishu = new MyNumber(MyMainMenu.me.roleChoiceAtlas.findRegion("jj12"), 0, 0, 0,
        0, idLev, 10);
    jishu.setPosition(jiCheng.getX() + jiCheng.getWidth(), jiCheng.getY());
    MyImage beiCheng1 = new MyImage(MyMainMenu.me.roleChoiceAtlas.findRegion("jj1"), 260, 175,
        0);
    MyImage beiCheng2 = new MyImage(MyMainMenu.me.roleChoiceAtlas.findRegion("jj3"), 260, 265,
        0);

    MyImage jiaHao = new MyImage(MyMainMenu.me.roleChoiceAtlas.findRegion("jj4"), 370, 305, 0);
    MyImage jiaHao1 = new MyImage(MyMainMenu.me.roleChoiceAtlas.findRegion("jj5"), 370, 272, 0);
    MyImage jia_id2 = new MyImage(MyMainMenu.me.roleChoiceAtlas.findRegion("jj10"), 366, 267,
        0);
    MyImage jia_id = new MyImage(MyMainMenu.me.roleChoiceAtlas.findRegion("jj10"), 366, 300, 0);
    img1 = new MyImage(MyMainMenu.me.roleChoiceAtlas.findRegion("jj6"), 420, 276, 0);

    img2 = new MyImage(MyMainMenu.me.roleChoiceAtlas.findRegion("jj6"), 420, 309, 0);

    int incese = 0;
    int incese0 = 0;
    // Gains shown for the next stage. Entry 0 counts 5 per step above 24, so at stage 0 an entry
    // of 26 shows 10; later stages show the difference, e.g. 27 against 26 shows 5. The second
    // figure uses goldScoreUp the same way.
    if (idAdvanceLev == 0) {
      incese = (getRoleSkill(id, Math.min(3, idAdvanceLev + 1))[0] - 24) * 5;
      incese0 = goldScoreUp(idAdvanceLev + 1);
    } else {
      incese = (getRoleSkill(id, Math.min(3, idAdvanceLev + 1))[0] - 24) * 5
          - (getRoleSkill(id, Math.min(3, idAdvanceLev))[0] - 24) * 5;
      incese0 = goldScoreUp(idAdvanceLev + 1) - goldScoreUp(idAdvanceLev);
    }
    num_jiacheng1 = new MyNumber(MyMainMenu.me.roleChoiceAtlas.findRegion("jj7"),
        0, 0, 4, 0, incese, 10);
    num_jiacheng1.setPosition(img1.getX() + 30, img1.getY() + 9);
    num_jiacheng2 = new MyNumber(MyMainMenu.me.roleChoiceAtlas.findRegion("jj7"),
        0, 0, 4, 0, incese0, 10);
    num_jiacheng2.setPosition(img2.getX() + 30, img2.getY() + 9);

    GNumSprite number = new GNumSprite(MyMainMenu.me.roleChoiceAtlas.findRegion("85"), numDebris + "/" + numDebrisTotal, "/",
        -2, 4);
    number.setPosition(369, 388);
    MyImage idMedal2 = new MyImage(MyMainMenu.publicAtlas.findRegion(idName1), 0, 0, 4);
    idMedal2.setPosition(number.getX() - number.getNumImageWidth() / 2 - idMedal2.getWidth() / 2 + 3,
        number.getY() - 16);
    MyImgButton debrisButton = new MyImgButton(MyMainMenu.me.roleChoiceAtlas.findRegion("82"),
        MyMainMenu.me.roleChoiceAtlas.findRegion("82"), 0, 0, "debrisButton", 4);
    debrisButton.setPosition(number.getX() + number.getNumImageWidth() / 2 + debrisButton.getWidth() / 2 + 5,
        number.getY() - 5);

    MyImgButton idEvolveButton = new MyImgButton(MyMainMenu.me.roleChoiceAtlas.findRegion("jj2"),
        MyMainMenu.me.roleChoiceAtlas.findRegion("jj2"), 443, 340, "advance", 0);
    // The advance table holds a pair per stage: index stage * 2 is the fragment count roleLev
    // reads, stage * 2 + 1 the gold roleAdvance charges.
    final MyNumber goldNumber = new MyNumber(MyMainMenu.me.roleChoiceAtlas.findRegion("jj8"), 0, 0, 0, 0,
        MyData.roleData.get(id).getAdvance()[idAdvanceLev * 2 + 1], 10);
    goldNumber.setPosition(idEvolveButton.getX() + 54, idEvolveButton.getY() + 20);

    // Reloads the role fields in case they changed since the panels were built.
    roleLev(id);
    Array<MyImage> idRoleEvolveImage = new Array<>();
    // Per-role left shift of the portrait, indexed by role id; role 0 has none.
    int dsPoint[] = new int[5];
    dsPoint[1] = 15;
    dsPoint[2] = 30;
    dsPoint[3] = 30;
    dsPoint[4] = 40;
    for (int i = 0; i < roleNum; i++) {
      MyImage idRole = new MyImage(MyMainMenu.petRole.findRegion(getRoleOrMountImgName(i)), 200, 268,
          0, true);
      idRole.setPosition(120 - idRole.getWidth() / 2 - dsPoint[i], 268 - idRole.getHeight() / 2);
      if (i == id) {
        idRole.setVisible(true);
      } else {
        idRole.setVisible(false);
      }
      idRoleEvolveImage.add(idRole);
    }
    if (id == 4) {
      nameImge.setPosition(320, 122);
    }
    particle_roleBase.create(100, 244 + 10, advanceGroup);
    for (int i = 0; i < idRoleEvolveImage.size; i++) {
      advanceGroup.addActor(idRoleEvolveImage.get(i));
    }
    // Only roles 1 to 3 get a particle behind the portrait in this panel.
    switch (id) {
      case 1:
        particle_role1.create(100, 250 + 10, advanceGroup);
        break;
      case 2:
        particle_role2.create(90, 250 + 10, advanceGroup);
        break;
      case 3:
        particle_role3.create(90, 265 + 10, advanceGroup);// 公主升级特效
        break;
    }
    advanceGroup.addActor(imga);

    advanceGroup.addActor(roleSkillImage);
    advanceGroup.addActor(name);
    advanceGroup.addActor(label1);
    advanceGroup.addActor(nameStage);
    ui_JinJie_DengJiDCBA.create(nameStage.getX() + nameStage.getWidth() / 2,
        nameStage.getY() + nameStage.getHeight() / 2, advanceGroup);

    advanceGroup.addActor(nameImge);
    advanceGroup.addActor(jiCheng);
    advanceGroup.addActor(jishu);

    advanceGroup.addActor(jia_id2);
    advanceGroup.addActor(jia_id);
    advanceGroup.addActor(jiaHao1);
    advanceGroup.addActor(beiCheng2);
    advanceGroup.addActor(jiaHao);
    advanceGroup.addActor(beiCheng1);
    advanceGroup.addActor(img1);
    advanceGroup.addActor(img2);
    advanceGroup.addActor(num_jiacheng1);
    advanceGroup.addActor(num_jiacheng2);

    advanceGroup.addActor(idEvolveButton);
    ui_anniu_jinjie2.create(idEvolveButton.getX() + idEvolveButton.getWidth() / 2,
        idEvolveButton.getY() + idEvolveButton.getHeight() / 2 + 7, advanceGroup);
    advanceGroup.addActor(noBuy);
    advanceGroup.addActor(idMedal2);
    advanceGroup.addActor(debrisButton);
    advanceGroup.addActor(number);
    advanceGroup.addActor(goldNumber);

    exitButtonGroup(noBuy, advanceGroup, true);
    // The cost turns grey while pressed and white again on release, then roleAdvance either pays
    // or shows what is missing.
    idEvolveButton.addListener(new MyInputListener() {
      public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
        GSound.playSound("u_btn_click.ogg");
        goldNumber.setColor(Color.LIGHT_GRAY);
        return true;
      }

      public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
        goldNumber.setColor(Color.WHITE);
        roleAdvance();
      }
    });
    debrisButton.addListener(new MyInputListener() {
      public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
        GSound.playSound("u_btn_click.ogg");
        return true;
      }

      public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
        initRoleDebrisDetails();
      }
    });
    // With v the panel starts 480 below its place and slides up over 0.2 s.
    if (v) {
      advanceGroup.setPosition(60, -480 - 20);
      advanceGroup.addAction(Actions.moveBy(0, 480, 0.2f));
    } else {
      advanceGroup.setPosition(60, -20);
    }
    GStage.addToLayer(GLayer.top, advanceGroup);
  }

  /**
   * Builds the fragment pop-up for role id: fragment bar and count, and a scrolling row of the
   * levels that drop this role's fragments, four visible at a time in a clip group on the top
   * layer. Tapping an opened level slides everything away and sends the menu to it; locked levels
   * do nothing. Mode 1 is the only one that adds the row and its arrows.
   */
  private void initRoleDebrisDetails() {// 进入碎片界面
    roleScreenId = 1;
    GShapeSprite mengban = new GShapeSprite();
    mengban.createRectangle(true, 0, 0, 848, 960);
    mengban.setColor(MyMainMenu.mengBanColor);
    mengban.setTouchable(Touchable.enabled);
    debrisGroup = new Group();
    MyImage bg = new MyImage(roleSkillAtlas.findRegion("base"), 424, 240, 4, true);
    MyImgButton noBuy = new MyImgButton(MyMainMenu.me.roleChoiceAtlas.findRegion("jj9"),
        MyMainMenu.me.roleChoiceAtlas.findRegion("jj9"), 574, 140, "no", 0);

    MyImage mImageBg = new MyImage(MyMainMenu.me.roleChoiceAtlas.findRegion("jj17"), 424, 240,
        4, true);
    MyImage mImageRank = new MyImage(MyMainMenu.me.roleChoiceAtlas.findRegion("jj16"), 424, 170,
        4, true);
    float idDebrisNumberX = bg.getX();
    float idDebrisNumberY = bg.getY() + 15;
    int idDebrisNameHfX = 424;
    int idDebrisNameHfY = 330;
    String path = "jj21";
    // Mode 2 hides the frame and background and moves the title and fragment bar; PK mode swaps
    // the title image.
    if (MyMainMenu.modelType == 2) {
      mImageRank.setVisible(false);
      idDebrisNameHfX = 424 + 5;
      idDebrisNumberY = bg.getY() - 60;
      mImageBg.setVisible(false);
      idDebrisNameHfY = 270;
      path = "jj20";
      if (MyMainMenu.isPkMode) {
        path = "jj22";
      }
    }
    MyImage idDebrisNameHf = new MyImage(MyMainMenu.me.roleChoiceAtlas.findRegion(path),
        idDebrisNameHfX, idDebrisNameHfY, 4, true);

    MyImage idDebrisNumberBg = new MyImage(MyMainMenu.publicAtlas.findRegion(idName1), 0, 0,
        0);
    idDebrisNumberBg.setPosition(idDebrisNumberX - 90, idDebrisNumberY);
    MyImage bar = new MyImage(MyMainMenu.me.roleChoiceAtlas.findRegion("83"),
        idDebrisNumberBg.getX() + 59, idDebrisNumberBg.getY() + 24, 0);
    final MyImage numBar = new MyImage(MyMainMenu.me.roleChoiceAtlas.findRegion("84"),
        idDebrisNumberBg.getX() + 58, idDebrisNumberBg.getY() + 23, 0);
    if (idAdvanceLev >= 3) {
      bar.setClipArea(MyMainMenu.me.roleChoiceAtlas.findRegion("83").getRegionX(),
          MyMainMenu.me.roleChoiceAtlas.findRegion("83").getRegionY() - bar.getHeight(),
          bar.getWidth(), bar.getHeight());
    } else {
      bar.setClipArea(MyMainMenu.me.roleChoiceAtlas.findRegion("83").getRegionX(),
          MyMainMenu.me.roleChoiceAtlas.findRegion("83").getRegionY() - bar.getHeight(),
          Math.min(numDebris * bar.getWidth() / numDebrisTotal, bar.getWidth()), bar.getHeight());
    }
    GNumSprite debrisNumber;
    // From stage 3 only the held count shows, with no limit.
    if (idAdvanceLev >= 3) {
      debrisNumber = new GNumSprite(MyMainMenu.me.mainQuestTextureAtlas.findRegion("12"), numDebris, "/",
          0, 4);
    } else {
      debrisNumber = new GNumSprite(MyMainMenu.me.mainQuestTextureAtlas.findRegion("12"),
          numDebris + "/" + numDebrisTotal, "/", 0, 4);
    }
    debrisNumber
        .setPosition(numBar.getX() + numBar.getWidth() / 2, numBar.getY() + numBar.getHeight() / 2);
    debrisGroup.addActor(mengban);
    debrisGroup.addActor(bg);
    debrisGroup.addActor(mImageBg);
    final int[] debrisRank = MyData.dropRankID.get(id);
    final GClipGroup grou_rank = new GClipGroup();
    final Array<Actor> rankArray = new Array<>();
    int lentt = 0;
    // Tiles sit 70 pixels apart; opened levels are counted in lentt, and an opened level number
    // divisible by 5 gets its own image.
    for (int i = 0; i < debrisRank.length; i++) {
      MyImage rankImage;
      if (MyData.gameData.getRankOpen()[debrisRank[i]] == 1) {
        lentt += 1;
        if (debrisRank[i] % 5 == 0) {
          rankImage = new MyImage(MyMainMenu.me.buyItemAtlas.findRegion("01001"),
              bg.getX() - 128 + i * 70, bg.getY() - 38, 0, true);
        } else {
          rankImage = new MyImage(MyMainMenu.me.buyItemAtlas.findRegion("01000"),
              bg.getX() - 128 + i * 70, bg.getY() - 38, 0, true);
        }
      } else {
        rankImage = new MyImage(MyMainMenu.me.buyItemAtlas.findRegion("m007"),
            bg.getX() - 128 + i * 70, bg.getY() - 38, 0, true);
      }
      rankImage.setCanDrawOutside(true);
      rankImage.setScale(0.8f);
      MyNumber myNumber = new MyNumber(MyMainMenu.me.roleChoiceAtlas.findRegion("jj14"), 603, 384,
          4, 0,
          debrisRank[i], 10, true);
      myNumber.setPosition(rankImage.getX() + 28, rankImage.getY() + 5);
      final int num = i;
      // An invisible 53 by 53 actor takes the touches, since the image and number are made
      // untouchable.
      final Actor actor = new Actor();
      actor.setBounds(rankImage.getX(), rankImage.getY(), 53, 53);
      rankArray.add(rankImage);
      rankArray.add(myNumber);
      rankArray.add(actor);
      rankImage.setTouchable(Touchable.disabled);
      myNumber.setTouchable(Touchable.disabled);
      grou_rank.addActor(rankImage);
      grou_rank.addActor(myNumber);
      grou_rank.addActor(actor);

      actor.addListener(new ClickListener() {
        // 若触摸按下
        public boolean touchDown(InputEvent event, float x, float y, int pointer,
            int button) {
          GSound.playSound("u_btn_click.ogg");
          rankDown = x;
          return super.touchDown(event, x, y, pointer, button);
        }

        // 若触摸抬起
        public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
          rankUp = x;
          // A move of 10 pixels or more is a drag of the row, not a tap.
          if (Math.abs(rankDown - rankUp) < 10) {
            if (MyData.gameData.getRankOpen()[debrisRank[num]] == 1) {
              Action action = GSimpleAction.simpleAction(new GSimpleAction.GActInterface() {
                @Override
                public boolean run(float delta, Actor actor) {
                  // After the slide the top layer is cleared, the menu is set to the chosen level
                  // and its items panel opens.
                  GStage.clearLayer(GLayer.top);
                  MyMainMenu.me.keyId = 7;
                  roleScreenId = 0;
                  MyMainMenu.rankId = debrisRank[num];
                  MyMainMenu.me.leftAddition();
                  MyMainMenu.me.initItem();
                  return true;
                }
              });
              Action action1 = GSimpleAction.simpleAction(new GSimpleAction.GActInterface() {
                @Override
                public boolean run(float delta, Actor actor) {
                  rightGroup.addAction(Actions.moveBy(848, 0, 0.3f));
                  leftGroup.addAction(Actions.moveBy(-848, 0, 0.3f));
                  debrisGroup.addAction(Actions.moveBy(0, -480, 0.2f));
                  grou_rank.addAction(Actions.moveBy(0, -480, 0.2f));
                  return true;
                }
              });
              // The slides start first and the jump runs 0.3 s later, so the panels are gone
              // before the layer is cleared.
              debrisGroup.addAction(Actions.sequence(action1, Actions.delay(0.3f), action));
            }
          }
          super.touchUp(event, x, y, pointer, button);
        }
      });
    }
    // With more than four opened levels the row starts scrolled left by 70 per extra one, e.g. six
    // opened shifts every tile by (4 - 6) * 70 = -140.
    if (lentt > 4) {
      for (int i = 0; i < rankArray.size; i++) {
        rankArray.get(i).moveBy((4 - lentt) * 70, 0);
      }
    }
    debrisGroup.addActor(mImageRank);
    debrisGroup.addActor(idDebrisNameHf);

    debrisGroup.addActor(idDebrisNumberBg);
    debrisGroup.addActor(numBar);
    debrisGroup.addActor(bar);
    debrisGroup.addActor(debrisNumber);
    debrisGroup.addActor(noBuy);
    exitButtonGroups(noBuy, debrisGroup, grou_rank);
    if (MyMainMenu.modelType == 1) {
      ui_JinJie_JianTou_L.create(275, 220, debrisGroup).setScale(0.5f, 0.5f);
      ui_JinJie_JianTou_R.create(588, 220, debrisGroup).setScale(0.5f, 0.5f);
      rankLeftOrRight(262 + 1, 210, 30, 27, debrisGroup, true, rankArray, debrisRank);
      rankLeftOrRight(572, 210, 30, 27, debrisGroup, false, rankArray, debrisRank);
    }
    debrisGroup.setPosition(0, -480);
    debrisGroup.addAction(Actions.moveBy(0, 480, 0.2f));
    GStage.addToLayer(GLayer.top, debrisGroup);
    grou_rank.addListener(new ActorGestureListener() {
      public void fling(InputEvent event, float velocityX, float velocityY, int button) {
        moveX = velocityX;
        super.fling(event, velocityX, velocityY, button);
      }

      public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
        // xx is the smallest x the first tile may have with the last tile still in the fourth
        // column, and 296 the largest; with six levels xx is 156. Beyond either end the row
        // springs back over 0.2 s.
        float xx = 296 - (debrisRank.length - 4) * 70;
        if (rankArray.get(0).getX() < xx) {
          for (int i = 0; i < rankArray.size; i++) {
            rankArray.get(i).addAction(Actions.moveBy(xx - rankArray.get(0).getX(), 0, 0.2f));
          }
        } else if (rankArray.get(0).getX() > 296) {
          for (int i = 0; i < rankArray.size; i++) {
            rankArray.get(i).addAction(Actions.moveBy(296 - rankArray.get(0).getX(), 0, 0.2f));
          }
        } else {
          // Inside the range the row snaps one pixel per frame: yuNum is how far past a column the
          // first tile is, so x 250 gives 46. A left fling moves it until yuNum reaches 70 (x
          // 226), a right fling until 0 (x 296); moveX keeps its last value, and at 0 no snap
          // runs.
          yuNum = 296f - rankArray.get(0).getX();
          yuNum = yuNum % 70;
          if (moveX < 0) {
            Action action1 = GSimpleAction.simpleAction(new GSimpleAction.GActInterface() {
              @Override
              public boolean run(float delta, Actor actor) {
                for (int i = 0; i < rankArray.size; i++) {
                  rankArray.get(i).moveBy(-1, 0);
                }
                yuNum += 1;
                if (yuNum >= 70) {
                  return true;
                } else {
                  return false;
                }
              }
            });
            grou_rank.addAction(action1);
          } else if (moveX > 0) {
            Action action1 = GSimpleAction.simpleAction(new GSimpleAction.GActInterface() {
              @Override
              public boolean run(float delta, Actor actor) {
                for (int i = 0; i < rankArray.size; i++) {
                  rankArray.get(i).moveBy(1, 0);
                }
                yuNum -= 1;
                if (yuNum <= 0) {
                  return true;
                } else {
                  return false;
                }
              }
            });
            grou_rank.addAction(action1);
          }
        }
        super.touchUp(event, x, y, pointer, button);
      }

      @Override
      public void pan(InputEvent event, float x, float y, float deltaX, float deltaY) {
        // Dragging moves every tile by the same delta.
        for (int i = 0; i < rankArray.size; i++) {
          rankArray.get(i).moveBy(deltaX, 0);
        }
        super.pan(event, x, y, deltaX, deltaY);
      }
    });
    // The clip is 275 wide from x 290, just under four 70-pixel tiles.
    grou_rank.setClipArea(290, 190, 275, 60);
    grou_rank.setPosition(0, -480);
    grou_rank.addAction(Actions.moveBy(0, 480, 0.2f));
    if (MyMainMenu.modelType == 1) {
      GStage.addToLayer(GLayer.top, grou_rank);
    }
  }

  /**
   * Shows a skill's icon, name and text in a pop-up, adding the unlock requirement only when the
   * skill is still locked: num at or above length - 2 - (3 - idAdvanceLev), the same test
   * drawRoleSkill uses for its locked icons. Closing it does not rebuild the panels.
   */
  private void initRoleSkillDetail(int skillId, int num) { // 技能详情
    GShapeSprite mengban = new GShapeSprite();
    mengban.createRectangle(true, 0, 0, 848, 960);
    mengban.setColor(MyMainMenu.mengBanColor);
    mengban.setTouchable(Touchable.enabled);
    Group group = new Group();
    group.addActor(mengban);

    MyImage imga = new MyImage(roleSkillAtlas.findRegion("base"), 424, 240, 4, true);
    MyImgButton noBuy = new MyImgButton(roleSkillAtlas.findRegion("yes"), roleSkillAtlas.findRegion("yes"),
        374, 290, "ok", 0);
    MyImage imgb = new MyImage(roleSkillAtlas.findRegion(skillId + "c"), 270, 160, 0,
        true);
    String info = MyData.roleSkillData.get(skillId).getInfo();
    Label name = new Label(getSkillName(skillId) + "：",
        new Label.LabelStyle(mainQuestFont, new Color(0xffb018ff)));
    Label label1 = new Label(info, new Label.LabelStyle(mainQuestFont, Color.PURPLE));
    label1.setPosition(370, 190);
    label1.setWrap(true);
    label1.setWidth(225);
    label1.setAlignment(Align.left | Align.top);

    Label labelC1 = new Label("开启条件：", new Label.LabelStyle(mainQuestFont, new Color(Color.PURPLE)));
    // The required stage letter counts down with position: with five entries, num 0 needs C, num 1
    // B and num 2 A.
    Label labelC = new Label("拥有" + getCondition(getRoleSkill(id, 3).length - 2 - num),
        new Label.LabelStyle(mainQuestFont, new Color(Color.PURPLE)));
    name.setPosition(370, 165);
    // Label x per role; the requirement text follows straight after it at its preferred width.
    if (id == 3) {
      labelC1.setPosition(300, 265);
    } else if (id == 0) {
      labelC1.setPosition(315, 265);
    } else if (id == 2) {
      labelC1.setPosition(322, 265);
    } else {
      labelC1.setPosition(340, 265);
    }
    labelC.setPosition(labelC1.getX() + labelC1.getPrefWidth(), 265);

    group.addActor(imga);
    group.addActor(imgb);
    group.addActor(name);
    group.addActor(label1);
    if (num >= getRoleSkill(id, 3).length - 2 - (3 - idAdvanceLev)) {
      group.addActor(labelC);
      group.addActor(labelC1);
    }
    group.addActor(noBuy);
    exitButtonGroup(noBuy, group, false);
    group.setPosition(0, -480);
    group.addAction(Actions.moveBy(0, 480, 0.2f));
    GStage.addToLayer(GLayer.top, group);
  }

  /**
   * Adds the name, stage plate, level bar and level text at the top of the left panel. The bar is
   * clipped to idLev * width / idLevMax, so level 10 of 40 fills a quarter, and the full-bar
   * marker shows once idLev reaches idLevMax.
   */
  private void initShowName() {// 初始化名字等级,进阶显示
    MyImage imgName = new MyImage(MyMainMenu.me.roleChoiceAtlas.findRegion(idName3), 80, 70 + 7,
        0);
    if (id == 4) {
      imgName.setPosition(80, 70);
    }
    // The region name is the int idAdvanceLev + 54 as text, so stage 0 reads 54.
    MyImage imgIdAdvance = new MyImage(
        MyMainMenu.me.roleChoiceAtlas.findRegion(idAdvanceLev + 54 + ""), 25, 74, 0);
    MyImage imgLM = new MyImage(MyMainMenu.me.roleChoiceAtlas.findRegion("51"), 87 - 1,
        110 + 2 + 2, 0);
    final MyImage imgLHF = new MyImage(MyMainMenu.me.roleChoiceAtlas.findRegion("52"),
        imgLM.getX() + imgLM.getWidth() / 2, imgLM.getY() + 4, 4);
    imgLHF.setVisible(false);
    MyImage imgLM2 = new MyImage(MyMainMenu.me.roleChoiceAtlas.findRegion("50"), 80, 110,
        0);
    MyImage imgLevBg = new MyImage(MyMainMenu.me.roleChoiceAtlas.findRegion("48"),
        imgName.getX() + imgName.getWidth(), 83, 0);
    GNumSprite number = new GNumSprite(MyMainMenu.me.roleChoiceAtlas.findRegion("49"),
        idLev + "/" + idLevMax, "/", 0, 0);
    number.setPosition(imgLevBg.getX() + imgLevBg.getWidth(), imgLevBg.getY());
    imgLM.setClipArea(MyMainMenu.me.roleChoiceAtlas.findRegion("51").getRegionX(),
        MyMainMenu.me.roleChoiceAtlas.findRegion("51").getRegionY() - imgLM.getHeight(),
        idLev * imgLM.getWidth() / idLevMax, imgLM.getHeight());

    if (idLev >= idLevMax) {
      imgLHF.setVisible(true);
    }
    leftGroup.addActor(imgName);
    leftGroup.addActor(imgIdAdvance);
    ui_JinJie_DengJiDCBA.create(imgIdAdvance.getX() + imgIdAdvance.getWidth() / 2,
        imgIdAdvance.getY() + imgIdAdvance.getHeight() / 2, leftGroup);
    leftGroup.addActor(imgLM2);
    leftGroup.addActor(imgLM);
    leftGroup.addActor(imgLHF);
    leftGroup.addActor(imgLevBg);
    leftGroup.addActor(number);
  }

  /**
   * Reloads the role fields through roleLev, then adds one portrait per role with only id visible,
   * the particles behind it and the deploy control. A drag on the portrait picks the previous role
   * when the last pan moved right and the next role when it moved left.
   */
  private void initShowRole() {// 角色
    roleLev(id);
    roleArray = new Array<>();
    for (int i = 0; i < roleNum; i++) {
      MyImage idRole = new MyImage(MyMainMenu.petRole.findRegion(getRoleOrMountImgName(i)), 150, 270,
          4, true);
      if (i == id) {
        idRole.setVisible(true);
      } else {
        idRole.setVisible(false);
      }
      roleArray.add(idRole);
      idRole.addListener(new ActorGestureListener() {
        float delta;

        @Override
        public void pan(InputEvent event, float x, float y, float deltaX, float deltaY) {
          delta = deltaX;
          super.pan(event, x, y, deltaX, deltaY);
        }

        @Override
        public void touchDown(InputEvent event, float x, float y, int pointer, int button) {
          GSound.playSound("u_btn_click.ogg");
          super.touchDown(event, x, y, pointer, button);
        }

        @Override
        public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
          if (delta > 0) {
            leftGroup.addAction(selectRoleRight(roleArray));
          } else if (delta < 0) {
            leftGroup.addAction(selectRoleLeft(roleArray));
          }
          super.touchUp(event, x, y, pointer, button);
        }
      });
    }
    particleBase = particle_roleBase.create(100 + 100, 244, leftGroup);
    for (int i = 0; i < roleArray.size; i++) {
      leftGroup.addActor(roleArray.get(i));
    }
    // Roles 1 to 5 each have their own particle; the select actions hide it and the base particle
    // when it exists.
    switch (id) {
      case 1:
        particleSprite = particle_role1.create(100 + 50, 250 + 20, leftGroup);
        break;
      case 2:
        particleSprite = particle_role2.create(100 + 50, 250 + 20, leftGroup);
        break;
      case 3:
        particleSprite = particle_role3.create(100 + 50, 265 + 5, leftGroup);// 公主升级特效
        break;
      case 4:
        particleSprite = particle_role4.create(100 + 20, 250 + 20, leftGroup);
        break;
      case 5:
        particleSprite = particle_role5.create(100 + 50, 250 + 20, leftGroup);
        break;
    }
    if (particleSprite != null) {
      particleSprite.setVisible(true);
    }
    TextureAtlas.AtlasRegion yes = MyMainMenu.me.roleChoiceAtlas.findRegion("081");
    TextureAtlas.AtlasRegion no = MyMainMenu.me.roleChoiceAtlas.findRegion("082");
    MyImgButton mountButton = new MyImgButton(yes, yes, 155 + 100, 320, "acttack", 0);
    MyImgButton mountButton1 = new MyImgButton(no, no, 155 + 100, 320, "acttack", 0);
    mountButton.setVisible(false);
    if (isBuy) {
      mountButton.setVisible(true);
      if (MyData.gameData.getRoleSelectId() == id) {
        mountButton.setColor(Color.LIGHT_GRAY);
        mountButton.setTouchable(Touchable.disabled);
      }
    }
    mountButton.addListener(new MyInputListener() {
      public boolean touchDown(InputEvent event, float x, float y, int pointer,
          int button) {
        GSound.playSound("u_btn_click.ogg");
        return false;
      }

      public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
        MyData.gameData.setRoleSelectId(id);
        MyData.gameData.setTakeMount(true);
        initroleLeftGroup(false);
      }
    });
    mountButton1.addListener(new MyInputListener() {
      public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
        GSound.playSound("u_btn_click.ogg");
        return false;
      }

      public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
        MyData.gameData.setTakeMount(false);
        initroleLeftGroup(false);
      }
    });
    // This overrides the visibility set above: the button ends up shown only in the branch below,
    // greyed, when an owned role is already the selected one.
    mountButton.setVisible(false);
    if (!isRedPackModel) {
      leftGroup.addActor(mountButton);
      final Actor cActor = new Actor();
      // Invisible hit area over the deploy spot, added only for an owned role that is not yet
      // selected, together with its particle; a click makes id the selected role and rebuilds the
      // left panel.
      cActor.setBounds(155 + 100, 320 + 35, 110, 45);
      if (isBuy) {
        if (id != MyData.gameData.getRoleSelectId()) {
          ui_juese_chuji.create(mountButton.getX() + 75, mountButton.getY() + 38, leftGroup);
          leftGroup.addActor(cActor);
        } else {
          mountButton.setColor(Color.LIGHT_GRAY);
          mountButton.setVisible(true);
        }
      }
      cActor.addListener(new ClickListener() {
        public void clicked(InputEvent event, float x, float y) {
          GSound.playSound("u_btn_click.ogg");
          MyData.gameData.setRoleSelectId(id);
          initroleLeftGroup(false);
          super.clicked(event, x, y);
        }
      });
    }
  }

  /**
   * Builds the ring of small heads under the portrait in a clip group, two heads per role, laid
   * out by solidActor from sumG. Dragging turns it by deta per pan event and release snaps it to
   * the nearest slot; tapping a head one or two slots off centre starts that many select steps.
   * The selection frames are added only outside red-pack mode.
   */
  private void initShowSmallHeadss() {// 角色下面小头像
    isClick = false;
    if (smallHeadGroup != null) {
      smallHeadGroup.clear();
    }
    smallHeadGroup = new GClipGroup();
    final MyImage s1 = new MyImage(MyMainMenu.me.roleChoiceAtlas.findRegion("63"), 70, 430, 0,
        true);
    img_select = new MyImage(MyMainMenu.me.roleChoiceAtlas.findRegion("61"), 333, 410, 4,
        true);
    img_select2 = new MyImage(MyMainMenu.me.roleChoiceAtlas.findRegion("62"), 513, 410, 4,
        true);
    smallHeadArray = new Array<MyImage>();
    // roleArray must exist already, which initShowRole earlier in the left build ensures; five
    // roles make ten heads.
    for (int i = 0; i < roleArray.size * 2; i++) {
      String idItemIdIcon = roleNameStrings[i];
      final MyImage smallHeadImage = new MyImage(MyMainMenu.me.roleChoiceAtlas.findRegion(idItemIdIcon),
          i * 70 + 12 + 70, 430 + 7, 4, true);
      smallHeadImage.setName(i + "");
      smallHeadArray.add(smallHeadImage);
      smallHeadImage.addListener(new ClickListener() {
        public void clicked(InputEvent event, float x, float y) {
          GSound.playSound("u_btn_click.ogg");
          // A tap counts when press and release are under 10 pixels apart, and the head's x
          // decides the turn: 300 to 310 runs selectRoleLeft once, 360 to 365 twice, 120 to 130
          // selectRoleRight once, 70 to 75 twice. Ring input is off until the rebuild replaces the
          // ring, and two-step turns rebuild only at the end.
          if (Math.abs(x_down - x_up) < 10) {
            if (smallHeadImage.getX() > 300 && smallHeadImage.getX() < 310) {
              isClick = true;
              smallHeadGroup.setTouchable(Touchable.disabled);
              leftGroup.addAction(selectRoleLeft(roleArray));
            } else if (smallHeadImage.getX() > 360 && smallHeadImage.getX() < 365) {
              isClick = true;
              smallHeadGroup.setTouchable(Touchable.disabled);
              leftGroup.addAction(Actions.sequence(selectRoleLeftTwo(roleArray), selectRoleLeftTwo(roleArray),
                  flashAction()));
            } else if (smallHeadImage.getX() > 120 && smallHeadImage.getX() < 130) {
              isClick = true;
              smallHeadGroup.setTouchable(Touchable.disabled);
              leftGroup.addAction(selectRoleRight(roleArray));
            } else if (smallHeadImage.getX() > 70 && smallHeadImage.getX() < 75) {
              isClick = true;
              smallHeadGroup.setTouchable(Touchable.disabled);
              leftGroup.addAction(Actions.sequence(selectRoleRightTwo(roleArray), selectRoleRightTwo(roleArray),
                  flashAction()));
            }
          }
          super.clicked(event, x, y);
        }

        public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
          x_down = x;
          return super.touchDown(event, x, y, pointer, button);
        }

        public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
          x_up = x;
          super.touchUp(event, x, y, pointer, button);
        }
      });
    }

    smallHeadGroup.addActor(s1);
    for (int i = 0; i < smallHeadArray.size; i++) {
      smallHeadGroup.addActor(smallHeadArray.get(i));
    }
    // First layout from the current sumG; the zero argument leaves the angle unchanged.
    solidActor(smallHeadArray.get(0), smallHeadArray, 0);
    smallHeadGroup.addListener(new ActorGestureListener() {
      @Override
      public void pan(InputEvent event, float x, float y, float deltaX, float deltaY) {
        isClick = false;
        // Each pan event turns the ring by deta in the direction of deltaX, whatever its size.
        solidActor(smallHeadArray.get(0), smallHeadArray, deltaX);
        super.pan(event, x, y, deltaX, deltaY);
      }

      @Override
      public void touchDown(InputEvent event, float x, float y, int pointer, int button) {
        super.touchDown(event, x, y, pointer, button);
      }

      @Override
      public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
        // Equal press and release x mean no drag, so no snap is needed.
        if (x_down != x_up) {
          resetSmallHead(smallHeadGroup, smallHeadArray, isClick);
        }
        super.touchUp(event, x, y, pointer, button);
      }
    });
    if (!isRedPackModel) {
      smallHeadGroup.addActor(img_select);
      smallHeadGroup.addActor(img_select2);
    }
    // Keeps the ring inside the left 385 pixels.
    smallHeadGroup.setClipArea(0, 0, 385, 480);
    leftGroup.addActor(smallHeadGroup);
    ui_JinJie_JianTou_L.create(30, 435, leftGroup).setScale(0.5f, 0.5f);
    ui_JinJie_JianTou_R.create(400, 435, leftGroup).setScale(0.5f, 0.5f);
    // Hotspots at both ends of the ring also step the role.
    leftRightMove("070", 20, 422, 20, 25, roleArray, false);
    leftRightMove("069", 380, 422, 20, 25, roleArray, true);
  }

  /**
   * Replaces the left panel: the old group is emptied and detached, then background, portrait,
   * name bar, skills, head ring and arrow hotspots are built in that order, because initShowRole
   * loads the role fields and the portrait list the later steps use. With v the panel slides in
   * from -848 over 0.3 s.
   */
  private void initroleLeftGroup(boolean v) {// 角色组件
    if (leftGroup != null) {
      leftGroup.clear();
      leftGroup.remove();
      leftGroup = null;
    }
    leftGroup = new Group();
    MyImage leftGroupBg = new MyImage(
        MyMainMenu.me.roleChoiceAtlas.findRegion("53"), 0, 90, 0);
    leftGroup.addActor(leftGroupBg);
    initShowRole();
    initShowName();
    drawRoleSkill();
    initShowSmallHeadss();
    leftRightMove("46", 10, 480 - 255, 40, 50, roleArray, false);
    leftRightMove("47", 380, 480 - 255, 40, 50, roleArray, true);
    ui_JinJie_JianTou_L.create(20, 250, leftGroup);
    ui_JinJie_JianTou_R.create(400, 250, leftGroup);
    if (v) {
      leftGroup.setPosition(-848, 0);
      leftGroup.addAction(Actions.moveBy(848, 0, 0.3f, Interpolation.pow3Out));
    }
    addActor(leftGroup);
  }

  /**
   * Replaces the right panel with the stat bars of role id and either the red-pack controls or the
   * upgrade, purchase and fragment controls. It reads idLev, idAdvanceLev and isBuy as roleLev
   * last set them, so it runs after initroleLeftGroup.
   */
  private void initroleRightGroup(boolean v) {// 角色右侧面板
    if (rightGroup != null) {
      rightGroup.clear();
      rightGroup.remove();
      rightGroup = null;
    }
    rightGroup = new Group();
    TextureAtlas.AtlasRegion idInfoTexture = MyMainMenu.me.roleChoiceAtlas.findRegion("92");
    MyImage idInfoBg = new MyImage(idInfoTexture, 424, 70, 0);
    rightGroup.addActor(idInfoBg);
    MyRole myRole = new MyRole(id, idLev, idAdvanceLev);
    // Next-level stats, capped at idLevMax: at 39 of 40 it uses 40, and at 40 of 40 it equals the
    // current role, so no bar grows.
    MyRole myRole1 = new MyRole(id, (idLev + 1 >= idLevMax) ? idLevMax : (idLev + 1), idAdvanceLev);
    MyRoleData myRoleData = MyData.roleData.get(myRole.getId());
    int i3 = 0;
    // Five stat rows 38 pixels apart. i3 ends as the last row whose next-level value is higher and
    // places img_up; if no row rises it stays 0.
    for (int i = 0; i < 5; i++) {
      TextureAtlas.AtlasRegion time = MyMainMenu.me.roleChoiceAtlas.findRegion("76");
      MyImage idInfoIdTime = new MyImage(time, 424, 70, 0);
      TextureAtlas.AtlasRegion time1 = MyMainMenu.me.roleChoiceAtlas.findRegion("77");
      MyImage idInfoIdTime1 = new MyImage(time1, 424, 70, 0);
      idInfoIdTime.setPosition(531, 117 + 0 + i * 38);
      idInfoIdTime1.setPosition(531, 117 + 0 + i * 38);
      float idLevelTime = 0;
      float idLevelTime1 = 0;
      switch (i) {
        case 0:
          idLevelTime = myRole.getMagnetTime();
          idLevelTime1 = myRole1.getMagnetTime();
          if (idLevelTime1 > idLevelTime) {
            i3 = 0;
          }
          break;
        case 1:
          idLevelTime = myRole.getGoldFrequently();
          // Rows 1, 2 and 4 sit 1 or 2 pixels lower than 117 + i * 38.
          idInfoIdTime.setPosition(531, 156);
          idInfoIdTime1.setPosition(531, 156);
          idLevelTime1 = myRole1.getGoldFrequently();
          if (idLevelTime1 > idLevelTime) {
            i3 = 1;
          }
          break;
        case 2:
          idLevelTime = myRole.getPowerTime();
          idInfoIdTime.setPosition(531, 194);
          idInfoIdTime1.setPosition(531, 194);
          idLevelTime1 = myRole1.getPowerTime();
          if (idLevelTime1 > idLevelTime) {
            i3 = 2;
          }
          break;
        case 3:
          idLevelTime = myRole.getRushTime();
          idLevelTime1 = myRole1.getRushTime();
          if (idLevelTime1 > idLevelTime) {
            i3 = 3;
          }
          break;
        case 4:
          idLevelTime = myRole.getEscalatorTime();
          idInfoIdTime.setPosition(531, 271);
          idInfoIdTime1.setPosition(531, 271);
          idLevelTime1 = myRole1.getEscalatorTime();
          if (idLevelTime1 > idLevelTime) {
            i3 = 4;
          }
          break;
      }
      changeBar(rightGroup, idLevelTime, i);

      // Bar width is the value over the role's value at its top level, column i + 3 of row
      // getLevelMax() - 1 of the level table: 6 against a top of 12 fills half.
      idInfoIdTime.setClipArea(MyMainMenu.me.roleChoiceAtlas.findRegion("76").getRegionX(),
          MyMainMenu.me.roleChoiceAtlas.findRegion("76").getRegionY() - idInfoIdTime.getHeight(),
          idLevelTime / myRoleData.getRoleLevelData()[myRole.getLevelMax() - 1][i + 3]
              * idInfoIdTime.getWidth(), idInfoIdTime.getHeight());
      // The next-level bar is added first so its extra length shows behind the current bar;
      // red-pack mode leaves it out.
      idInfoIdTime1
          .setClipArea(MyMainMenu.me.roleChoiceAtlas.findRegion("77").getRegionX(),
              MyMainMenu.me.roleChoiceAtlas.findRegion("77").getRegionY()
                  - idInfoIdTime1.getHeight(),
              idLevelTime1 / myRoleData.getRoleLevelData()[myRole.getLevelMax() - 1][i + 3]
                  * idInfoIdTime1.getWidth(),
              idInfoIdTime1.getHeight());
      if (!isRedPackModel) {
        rightGroup.addActor(idInfoIdTime1);
      }
      rightGroup.addActor(idInfoIdTime);
      // Full marker once the value reaches the top-level value.
      if (idLevelTime / myRoleData
          .getRoleLevelData()[myRole.getLevelMax() - 1][i + 3] >= 1) {
        TextureAtlas.AtlasRegion idTimeImageTexture = MyMainMenu.me.roleChoiceAtlas.findRegion("52");
        MyImage idTimeImage = new MyImage(idTimeImageTexture,
            idInfoIdTime.getX() + idInfoIdTime.getWidth() / 2,
            idInfoIdTime.getY() + idInfoIdTime.getHeight() / 2, 4);
        rightGroup.addActor(idTimeImage);
      }
    }
    // Red-pack mode: score and coin percentages with equipment, remaining tries, and one action:
    // the red-pack button when owned, a free try while tries remain, otherwise a diamond purchase.
    if (isRedPackModel) {
      TextureAtlas.AtlasRegion scoreNumberTexture = MyMainMenu.publicAtlas.findRegion("027");
      String number = (myRole.getScorePercent() + myRole.getScorePercentEquip()) + "";
      GNumSprite myNumber = new GNumSprite(scoreNumberTexture,
          number + "", ".", -7, 4);
      myNumber.setPosition(564, 318);

      TextureAtlas.AtlasRegion coinNumberTexture = MyMainMenu.publicAtlas.findRegion("027");
      String number1 = (myRole.getCoinPercent() + myRole.getCoinPercentEquip()) + "";
      GNumSprite myNumber1 = new GNumSprite(coinNumberTexture,
          number1 + "", ".", -7, 4);
      myNumber1.setPosition(564, 343);
      TextureAtlas.AtlasRegion lineTexture = MyMainMenu.me.roleChoiceAtlas.findRegion("91");

      MyImage lineImage = new MyImage(lineTexture, 424 + 16, 456 - 70, 0);
      rightGroup.addActor(lineImage);
      rightGroup.addActor(myNumber1);
      rightGroup.addActor(myNumber);

      TextureAtlas.AtlasRegion imgCishu = MyMainMenu.me.roleChoiceAtlas
          .findRegion("113");
      MyImage cishuLabel = new MyImage(imgCishu, 624, 460 - 110, 0);
      TextureAtlas.AtlasRegion imgCishu1 = MyMainMenu.me.roleChoiceAtlas
          .findRegion("114");
      MyImage imgCishu3 = new MyImage(imgCishu1, cishuLabel.getX() + cishuLabel.getWidth(),
          cishuLabel.getY(), 0);
      TextureAtlas.AtlasRegion imgCishu2 = MyMainMenu.me.roleChoiceAtlas
          .findRegion("115");
      MyImage imgCishu5 = new MyImage(imgCishu2, cishuLabel.getX() + cishuLabel.getWidth(),
          cishuLabel.getY(), 0);
      TextureAtlas.AtlasRegion imgCishu4 = MyMainMenu.me.roleChoiceAtlas
          .findRegion("116");
      MyImage imgCishu7 = new MyImage(imgCishu4, cishuLabel.getX() + cishuLabel.getWidth(),
          cishuLabel.getY(), 0);
      TextureAtlas.AtlasRegion imgCishu6 = MyMainMenu.me.roleChoiceAtlas
          .findRegion("117");
      MyImage imgCishu9 = new MyImage(imgCishu6, cishuLabel.getX() + cishuLabel.getWidth(),
          cishuLabel.getY(), 0);
      rightGroup.addActor(cishuLabel);
      // Remaining tries are 3 - getTryPlayTimes; only 0 to 3 add an image.
      switch (3 - MyData.gameData.getTryPlayTimes()) {
        case 0:
          rightGroup.addActor(imgCishu3);
          break;
        case 1:
          rightGroup.addActor(imgCishu5);
          break;
        case 2:
          rightGroup.addActor(imgCishu7);
          break;
        case 3:
          rightGroup.addActor(imgCishu9);
          break;
      }
      TextureAtlas.AtlasRegion buyTexture = MyMainMenu.me.roleChoiceAtlas.findRegion("78");
      TextureAtlas.AtlasRegion buyTexture1 = MyMainMenu.me.roleChoiceAtlas.findRegion("78");
      MyImgButton buyButton = new MyImgButton(buyTexture, buyTexture1, 640, 390,
          "buyButton", 0);
      GParticleSprite upgradeButtonSprite = ui_anniu_goumai.create(
          buyButton.getX() + buyButton.getWidth() / 2,
          buyButton.getY() + buyButton.getHeight() / 2);

      TextureAtlas.AtlasRegion imgjl = MyMainMenu.me.roleChoiceAtlas
          .findRegion("092");
      MyImage imgjlText = new MyImage(imgjl, idInfoBg.getX() + 225, idInfoBg.getY() + 350, 4);
      TextureAtlas.AtlasRegion imgjrfl = MyMainMenu.me.roleChoiceAtlas
          .findRegion("093");
      MyImage imgjlTextNo = new MyImage(imgjrfl, idInfoBg.getX() + 225, idInfoBg.getY() + 350, 4);
      TextureAtlas.AtlasRegion imgjl1 = MyMainMenu.me.roleChoiceAtlas
          .findRegion("118");
      MyImage status = new MyImage(imgjl1, idInfoBg.getX() + 225, idInfoBg.getY() + 360, 4);
      TextureAtlas.AtlasRegion buyTexture2 = MyMainMenu.anniuAtlas.findRegion("063");
      TextureAtlas.AtlasRegion buyTexture3 = MyMainMenu.anniuAtlas.findRegion("063");
      MyImgButton buyButton1 = new MyImgButton(buyTexture2, buyTexture3, 640 - 20, 390,
          "buyButton", 0);

      TextureAtlas.AtlasRegion buyTexture4 = MyMainMenu.anniuAtlas.findRegion("062");
      TextureAtlas.AtlasRegion buyTexture5 = MyMainMenu.anniuAtlas.findRegion("062");
      MyImgButton buyButton2 = new MyImgButton(buyTexture4, buyTexture5, 640 - 20, 390,
          "buyButton", 0);
      TextureAtlas.AtlasRegion idEvolveButtonTexture1 = MyMainMenu.publicAtlas.findRegion("042");
      MyImage idEvolveButtonImage1 = new MyImage(idEvolveButtonTexture1, 0, 0,
          4);
      idEvolveButtonImage1.setPosition(635 - 153, 468 - 42);
      TextureAtlas.AtlasRegion texture1 = MyMainMenu.me.roleChoiceAtlas.findRegion("29");
      int roleBuyCost = myRole.getBuyCost();
      final MyNumber idNumber1 = new MyNumber(texture1, 603, 384, 0,
          0, roleBuyCost, 10);
      idNumber1.setPosition(idEvolveButtonImage1.getX() + 20, idEvolveButtonImage1.getY() - 15);
      if (isBuy) {
        buyButton1.setVisible(true);
        buyButton2.setVisible(false);
        buyButton.setVisible(false);
        idEvolveButtonImage1.setVisible(false);
        idNumber1.setVisible(false);
        upgradeButtonSprite.setVisible(false);
        imgjlText.setVisible(false);
        imgjlTextNo.setVisible(false);
      } else if (3 - MyData.gameData.getTryPlayTimes() > 0) {
        buyButton2.setVisible(true);
        buyButton1.setVisible(false);
        buyButton.setVisible(false);
        idEvolveButtonImage1.setVisible(false);
        idNumber1.setVisible(false);
        upgradeButtonSprite.setVisible(false);
        imgjlText.setVisible(false);
        imgjlTextNo.setVisible(false);
      } else {
        buyButton2.setVisible(false);
        buyButton1.setVisible(false);
        buyButton.setVisible(true);
        idEvolveButtonImage1.setVisible(true);
        idNumber1.setVisible(true);
        upgradeButtonSprite.setVisible(true);
        imgjlText.setVisible(false);
        imgjlTextNo.setVisible(false);

        // For role 4 the 093 image replaces the price and buy button.
        if (id == 4) {
          imgjlTextNo.setVisible(true);
          buyButton.setVisible(false);
          idEvolveButtonImage1.setVisible(false);
          idNumber1.setVisible(false);
          upgradeButtonSprite.setVisible(false);
        }
      }
      // Role 0 gets only the status image and none of the purchase controls.
      if (id != 0) {
        rightGroup.addActor(buyButton);
        rightGroup.addActor(upgradeButtonSprite);
        rightGroup.addActor(buyButton2);
        rightGroup.addActor(buyButton1);

        rightGroup.addActor(imgjlText);
        rightGroup.addActor(imgjlTextNo);
        rightGroup.addActor(idEvolveButtonImage1);
        rightGroup.addActor(idNumber1);
      } else {
        rightGroup.addActor(status);
      }
      buyButton.addListener(new MyInputListener() {
        public boolean touchDown(InputEvent event, float x, float y, int pointer,
            int button) {
          GSound.playSound("u_btn_click.ogg");
          return false;
        }

        // Checks diamonds against the price, hands the role to MyMainMenu.buyRole, marks roles 1
        // to 3 as owned with their medal, sale and statistics updates, saves and rebuilds; with
        // too few diamonds prompt 1 shows.
        public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
          MyRole myRole = new MyRole(id, idLev, idAdvanceLev);
          GSound.playSound("u_buttom.ogg");
          if (MyData.gameData.getDiamond() >= myRole.getBuyCost()) {
            MyMainMenu.me.buyRole(myRole);
            if (id == 1) {
              MyData.gameData.setRolePurchased_1(true);
              MyMainMenu.saveMedalData(14, 1);
              GRecord.writeRecord(0, MyData.gameData);
              if (MyMainMenu.saleID == 2) {
                MyMainMenu.me.clearSale();
              }
              if (MySwitch.isStatistics) {
                GMain.payInter.updateSpend("购买小包");
              }
            } else if (id == 2) {
              MyData.gameData.setRolePurchased_2(true);
              MyMainMenu.saveMedalData(16, 1);
              GRecord.writeRecord(0, MyData.gameData);
              if (MyMainMenu.saleID == 4) {
                MyMainMenu.me.clearSale();
              }
              if (MySwitch.isStatistics) {
                GMain.payInter.updateSpend("购买电眼男神");
              }
            } else if (id == 3) {
              MyData.gameData.setRolePurchased_3(true);
              GRecord.writeRecord(0, MyData.gameData);
              if (MySwitch.isStatistics) {
                GMain.payInter.updateSpend("购买boss姐姐");
              }
            }
            MyMainMenu.me.buyRoleSuccess(myRole);
            initroleLeftGroup(false);
            initroleRightGroup(false);
          } else {
            MyMainMenu.me.initPrompt(1);
          }
        }
      });
      buyButton2.addListener(new MyInputListener() {
        public boolean touchDown(InputEvent event, float x, float y, int pointer,
            int button) {
          GSound.playSound("u_btn_click.ogg");
          return false;
        }

        // Uses a try: the count is raised and saved before tryBegin runs.
        public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
          MyData.gameData.setTryPlayTimes(MyData.gameData.getTryPlayTimes() + 1);
          GRecord.writeRecord(0, MyData.gameData);
          tryBegin(id);
        }
      });
      buyButton1.addListener(new MyInputListener() {
        public boolean touchDown(InputEvent event, float x, float y, int pointer,
            int button) {
          GSound.playSound("u_btn_click.ogg");
          return false;
        }

        public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
          hongBaoBegin(id);
        }
      });
    } else {
      // Normal mode: upgrade price and button, score and coin percentages, purchase controls for
      // unowned roles, and the fragment row from initRoleAdvance.
      TextureAtlas.AtlasRegion imgTextTexturea = MyMainMenu.me.roleChoiceAtlas
          .findRegion("74");
      // Marker beside row i3, 38 pixels per row.
      img_up = new MyImage(imgTextTexturea, 424 + 90, 121 + i3 * 38, 4);
      TextureAtlas.AtlasRegion imgTextTexture = MyMainMenu.me.roleChoiceAtlas
          .findRegion("74");
      MyImage imgText = new MyImage(imgTextTexture, 424 + 204, 456 - 126, 4);
      TextureAtlas.AtlasRegion scoreNumberTexture1 = MyMainMenu.publicAtlas.findRegion("027");
      String number = (myRole.getScorePercent() + myRole.getScorePercentEquip()) + "";
      GNumSprite myNumber1 = new GNumSprite(scoreNumberTexture1,
          number + "", ".", -7, 4);
      myNumber1.setPosition(559, 317);
      TextureAtlas.AtlasRegion scoreNumberTexture2 = MyMainMenu.publicAtlas.findRegion("027");
      String number1 = (myRole.getCoinPercent() + myRole.getCoinPercentEquip()) + "";
      GNumSprite myNumber2 = new GNumSprite(scoreNumberTexture2, number1 + "", ".", -7, 4);
      myNumber2.setPosition(559, 341);
      TextureAtlas.AtlasRegion lineTexture = MyMainMenu.me.roleChoiceAtlas.findRegion("91");
      MyImage lineImage = new MyImage(lineTexture, 424 + 16, 456 - 70, 0);
      // The button texture depends on MyMainMenu.touchTimes; above 1 the button's particle is also
      // hidden further down.
      TextureAtlas.AtlasRegion buyTexture = MyMainMenu.me.roleChoiceAtlas
          .findRegion((MyMainMenu.touchTimes > 1) ? "111" : "78");
      TextureAtlas.AtlasRegion buyTexture2 = MyMainMenu.me.roleChoiceAtlas
          .findRegion((MyMainMenu.touchTimes > 1) ? "111" : "78");
      MyImgButton buyButton = new MyImgButton(buyTexture, buyTexture2,
          idInfoBg.getX() + 308, idInfoBg.getY() + 290, "upButton", 4);
      TextureAtlas.AtlasRegion yjbtexture = MyMainMenu.me.roleChoiceAtlas
          .findRegion("79");
      MyImage idUpYjb = new MyImage(yjbtexture, idInfoBg.getX() + 226, idInfoBg.getY() + 250, 0);

      TextureAtlas.AtlasRegion texture = MyMainMenu.me.roleChoiceAtlas.findRegion("056");
      int roleUpCost = myRole.getUpCost();
      MyNumber idNumber = new MyNumber(texture, 603, 384, 4, 0,
          roleUpCost, 10);
      idNumber.setPosition(744, 315);
      MyImage idUpCoinImage;
      // Cost type 0 shows one currency icon and any other type the other; roleUpLev charges gold
      // for 0 and diamonds for 1.
      if (myRole.getUpCostType() == 0) {
        TextureAtlas.AtlasRegion idUpCoinTexture = MyMainMenu.me.roleChoiceAtlas.findRegion("032");
        idUpCoinImage = new MyImage(idUpCoinTexture, 0, 0, 4);
      } else {
        TextureAtlas.AtlasRegion idUpCoinTexture = MyMainMenu.publicAtlas.findRegion("042");
        idUpCoinImage = new MyImage(idUpCoinTexture, 0, 0, 4);
      }
      idUpCoinImage.setPosition(idNumber.getX() - idNumber.getNumImageWidth() / 2
          - idUpCoinImage.getWidth() + 10, idNumber.getY());
      TextureAtlas.AtlasRegion idEvolveButtonTexture1 = MyMainMenu.publicAtlas.findRegion("042");
      MyImage idEvolveButtonImage1 = new MyImage(idEvolveButtonTexture1, 0, 0,
          4);
      idEvolveButtonImage1.setPosition(635 - 153, 468 - 42);
      GParticleSprite upgradeButtonSprite = ui_anniu_shengji.create(buyButton.getX(), buyButton.getY());
      TextureAtlas.AtlasRegion texture1 = MyMainMenu.me.roleChoiceAtlas.findRegion("29");
      int roleBuyCost = myRole.getBuyCost();
      final MyNumber idNumber1 = new MyNumber(texture1, 603, 384, 0,
          0, roleBuyCost, 10);
      idNumber1.setPosition(idEvolveButtonImage1.getX() + 20, idEvolveButtonImage1.getY() - 15);
      TextureAtlas.AtlasRegion buyTexture4 = MyMainMenu.me.roleChoiceAtlas.findRegion("78");
      TextureAtlas.AtlasRegion buyTexture1 = MyMainMenu.me.roleChoiceAtlas.findRegion("78");
      MyImgButton buyButton1 = new MyImgButton(buyTexture4, buyTexture1, 640, 390,
          "buyButton", 0);
      TextureAtlas.AtlasRegion imgjl1 = MyMainMenu.me.roleChoiceAtlas
          .findRegion("092");
      MyImage imgjlText1 = new MyImage(imgjl1, idInfoBg.getX() + 225, idInfoBg.getY() + 350, 4);
      TextureAtlas.AtlasRegion imgjl2 = MyMainMenu.me.roleChoiceAtlas
          .findRegion("093");
      MyImage imgjlTextNo1 = new MyImage(imgjl2, idInfoBg.getX() + 225, idInfoBg.getY() + 350, 4);
      GParticleSprite upgradeButtonSprite1 = ui_anniu_goumai.create(
          buyButton1.getX() + buyButton1.getWidth() / 2,
          buyButton1.getY() + buyButton1.getHeight() / 2);
      // At the level cap the cap image shows and the upgrade controls and both markers hide.
      if (idLev >= myRole.getLevelMax()) {
        idUpYjb.setVisible(true);
        buyButton.setVisible(false);
        upgradeButtonSprite.setVisible(false);
        idNumber.setVisible(false);
        idUpCoinImage.setVisible(false);
        img_up.setVisible(false);
        imgText.setVisible(false);
      } else {
        idUpYjb.setVisible(false);
        buyButton.setVisible(true);
        upgradeButtonSprite.setVisible(true);
        idNumber.setVisible(true);
        idUpCoinImage.setVisible(true);
      }
      // An unowned role shows purchase controls instead of upgrade ones, overriding the cap branch
      // above; role 4 shows the 093 image in their place.
      if (isBuy) {
        buyButton1.setVisible(false);
        upgradeButtonSprite1.setVisible(false);
        idEvolveButtonImage1.setVisible(false);
        idNumber1.setVisible(false);
        imgjlText1.setVisible(false);
        imgjlTextNo1.setVisible(false);
      } else {
        buyButton1.setVisible(true);
        upgradeButtonSprite1.setVisible(true);
        idEvolveButtonImage1.setVisible(true);
        idNumber1.setVisible(true);
        imgjlText1.setVisible(false);
        imgjlTextNo1.setVisible(false);

        if (id == 4) {
          imgjlTextNo1.setVisible(true);
          buyButton1.setVisible(false);
          upgradeButtonSprite1.setVisible(false);
          idEvolveButtonImage1.setVisible(false);
          idNumber1.setVisible(false);
        }
        buyButton.setVisible(false);
        upgradeButtonSprite.setVisible(false);
        idNumber.setVisible(false);
        lineImage.setVisible(false);
        idUpCoinImage.setVisible(false);
        img_up.setVisible(false);
        imgText.setVisible(false);
      }
      if (MyMainMenu.touchTimes > 1) {
        upgradeButtonSprite.setVisible(false);
      }
      rightGroup.addActor(idUpYjb);
      rightGroup.addActor(buyButton1);
      rightGroup.addActor(upgradeButtonSprite1);
      rightGroup.addActor(idNumber1);
      rightGroup.addActor(idEvolveButtonImage1);
      rightGroup.addActor(imgjlText1);
      rightGroup.addActor(imgjlTextNo1);
      rightGroup.addActor(buyButton);
      rightGroup.addActor(upgradeButtonSprite);
      rightGroup.addActor(myNumber2);
      rightGroup.addActor(myNumber1);
      rightGroup.addActor(idUpCoinImage);
      rightGroup.addActor(idNumber);
      rightGroup.addActor(lineImage);
      // Both markers pulse between scale 1.0 and 1.1 each second without end; imgText takes
      // img_up's size for its origin.
      img_up.setOrigin(img_up.getWidth() / 2, img_up.getHeight());
      img_up.addAction(
          Actions.repeat(-1, Actions.sequence(Actions.scaleTo(1.1f, 1.1f, 0.5f), Actions.scaleTo(1.0f, 1.0f, 0.5f))));
      imgText.setOrigin(img_up.getWidth() / 2, img_up.getHeight());
      imgText.addAction(
          Actions.repeat(-1, Actions.sequence(Actions.scaleTo(1.1f, 1.1f, 0.5f), Actions.scaleTo(1.0f, 1.0f, 0.5f))));

      rightGroup.addActor(img_up);
      rightGroup.addActor(imgText);
      initRoleAdvance(idInfoBg);
      buyButton.addListener(new MyInputListener() {
        public boolean touchDown(InputEvent event, float x, float y, int pointer,
            int button) {
          GSound.playSound("u_btn_click.ogg");
          return false;
        }

        public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
          // Plays the effect at the arrow when the upgrade can be paid, then charges and levels up.
          MyRole upRole = new MyRole(id, idLev, idAdvanceLev);
          int have = upRole.getUpCostType() == 0 ? MyData.gameData.getGold()
              : MyData.gameData.getDiamond();
          if (have >= upRole.getUpCost())
            MyMainMenu.shengjiLvSprite = MyMainMenu.particle_shengjiLv.create(img_up.getX() + 55,
                img_up.getY(), leftGroup);
          roleUpLev(id);
        }
      });
      // Same purchase as the red-pack buy button, without the statistics calls.
      buyButton1.addListener(new MyInputListener() {
        public boolean touchDown(InputEvent event, float x, float y, int pointer,
            int button) {
          GSound.playSound("u_btn_click.ogg");
          return false;
        }

        public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
          MyRole myRole = new MyRole(id, idLev, idAdvanceLev);
          GSound.playSound("u_buttom.ogg");
          if (MyData.gameData.getDiamond() >= myRole.getBuyCost()) {
            MyMainMenu.me.buyRole(myRole);
            if (id == 1) {
              MyData.gameData.setRolePurchased_1(true);
              MyMainMenu.saveMedalData(14, 1);
              GRecord.writeRecord(0, MyData.gameData);
              if (MyMainMenu.saleID == 2) {
                MyMainMenu.me.clearSale();
              }
            } else if (id == 2) {
              MyData.gameData.setRolePurchased_2(true);
              MyMainMenu.saveMedalData(16, 1);
              GRecord.writeRecord(0, MyData.gameData);
              if (MyMainMenu.saleID == 4) {
                MyMainMenu.me.clearSale();
              }
            } else if (id == 3) {
              MyData.gameData.setRolePurchased_3(true);
              GRecord.writeRecord(0, MyData.gameData);
            }
            MyMainMenu.me.buyRoleSuccess(myRole);
            initroleLeftGroup(false);
            initroleRightGroup(false);
          } else {
            MyMainMenu.me.initPrompt(1);
          }
        }
      });
    }
    // With v the panel slides in from the right over 0.3 s; it always sits 14 pixels up.
    if (v) {
      rightGroup.setPosition(848, -14);
      rightGroup.addAction(Actions.moveBy(-848, 0, 0.3f, Interpolation.pow3Out));
    } else {
      rightGroup.setPosition(0, -14);
    }
    addActor(rightGroup);
  }

  /**
   * Adds an invisible hotspot with the given bounds to leftGroup; release turns off input on the
   * left panel and runs selectRoleLeft (next role) when v is true, selectRoleRight (previous role)
   * otherwise. The rebuild at the end of the step gives back input, since the new panel is
   * touchable.
   */
  private void leftRightMove(String imgName, int x, int y, int sizeX, int sizeY,
      final Array<MyImage> roleArray, final boolean v) {
    final Actor idActor = new Actor();
    idActor.setBounds(x, y, sizeX, sizeY);
    leftGroup.addActor(idActor);
    idActor.addListener(new ClickListener() {
      public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
        GSound.playSound("u_btn_click.ogg");
        return true;
      }

      public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
        leftGroup.setTouchable(Touchable.disabled);
        if (v) {
          leftGroup.addAction(selectRoleLeft(roleArray));
        } else {
          leftGroup.addAction(selectRoleRight(roleArray));
        }
      }
    });
  }

  /**
   * Creates every particle system the screen uses from particle.pack; init runs it before any
   * panel is built, because the builders call create on these fields.
   */
  private void loadParticle() {
    particle_role1 = new GParticleSystem("UI_juese_B.px", "particle.pack", 1, 1);
    particle_role2 = new GParticleSystem("UI_juese_Z.px", "particle.pack", 1, 1);
    particle_role3 = new GParticleSystem("UI_juese_gongzhu.px", "particle.pack", 1, 1);
    particle_role4 = new GParticleSystem("role_select5.px", "particle.pack", 1, 1); // 风之子升级特效
    particle_role5 = new GParticleSystem("role_select5.px", "particle.pack", 1, 1);
    particle_roleBase = new GParticleSystem("UI_jusebj.px", "particle.pack", 1, 1);
    ui_anniu_goumai = new GParticleSystem("ui_anniu_goumai.px", "particle.pack", 1, 1);
    ui_anniu_jinjie = new GParticleSystem("ui_anniu_jinjie.px", "particle.pack", 1, 1); // （角色界面）进阶按钮
    ui_anniu_shengji = new GParticleSystem("ui_anniu_shengji.px", "particle.pack", 1, 1);// （角色界面）升级按钮
    ui_juese_chuji = new GParticleSystem("ui_juese_chuji.px", "particle.pack", 1, 1);// （角色界面）出战按钮
    ui_anniu_jinjie2 = new GParticleSystem("ui_anniu_jinjie2.px", "particle.pack", 1, 1);// （角色界面）进阶界面进阶按钮
    ui_JinJie_DengJiDCBA = new GParticleSystem("UI_JinJie_DengJiDCBA.px", "particle.pack", 1,
        1);// （角色界面）进阶界面等级牌子
    ui_JinJie_JianTou_L = new GParticleSystem("UI_JinJie_JianTou_L.px", "particle.pack", 1,
        1);// （角色界面）切换角色箭头
    ui_JinJie_JianTou_R = new GParticleSystem("UI_JinJie_JianTou_R.px", "particle.pack", 1,
        1);// （角色界面）切换角色箭头
    UI_JinJie_DianJi1 = new GParticleSystem("UI_JinJie_DianJi1.px", "particle.pack", 1, 1);
    UI40_JinJie_DCBAS = new GParticleSystem("UI40_JinJie_DCBAS.px", "particle.pack", 1, 1);
    UI40_JinJie_JiNeng = new GParticleSystem("UI40_JinJie_JiNeng.px", "particle.pack", 1, 1);
    UI40_JinJie_ShuZi = new GParticleSystem("UI40_JinJie_ShuZi.px", "particle.pack", 1, 1);
  }

  /**
   * Adds an arrow hotspot that scrolls the level row by one 70-pixel tile. yn is how many whole
   * tiles the first tile lies left of 296; b scrolls back while yn > 0, otherwise it scrolls on
   * while yn + 4 < length. With six levels starting at x 296 the forward arrow works twice,
   * reaching 156.
   */
  private void rankLeftOrRight(int i, int i1, int width, int height, Group group, final boolean b,
      final Array<Actor> rankArray, final int debrisRank[]) {
    Actor actor = new Actor();
    actor.setBounds(i, i1, width, height);
    actor.addListener(new InputListener() {
      public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
        GSound.playSound("u_btn_click.ogg");
        return true;
      }

      public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
        int yn = (int) (296 - rankArray.get(0).getX()) / 70;
        if (b) {
          if (yn > 0) {
            for (int i = 0; i < rankArray.size; i++) {
              rankArray.get(i).moveBy(70, 0);
            }
          }
        } else {
          if (yn + 4 < debrisRank.length) {
            for (int i = 0; i < rankArray.size; i++) {
              rankArray.get(i).moveBy(-70, 0);
            }
          }
        }
      }

    });
    group.addActor(actor);
  }

  /**
   * Snaps the ring to the nearest slot after a drag, one degree per frame, then rebuilds. With
   * degree 36, sumG 10 runs down to 0, 20 up to 36, -10 up to 0 and -20 down to -36; exactly half
   * a slot goes away from zero. Each frame adds deta plus or minus 1 and solidActor takes deta
   * back. On a slot it only rebuilds, and not even that when a tap started a selection.
   */
  private void resetSmallHead(Group smallHeadGroup, final Array<MyImage> smallHeadArray,
      boolean isClick) {
    yusumG = sumG % degree;
    if (yusumG < degree / 2 && yusumG > 0) {
      smallHeadGroup.addAction(Actions.sequence(new Action() {
        public boolean act(float delta) {
          sumG = sumG + deta - 1;
          solidActor(smallHeadArray.get(0), smallHeadArray, -1);
          yusumG = sumG % degree;
          return yusumG == 0;
        }
      }, flashAction()));
    } else if (yusumG > -(degree / 2) && yusumG < 0) {
      smallHeadGroup.addAction(Actions.sequence(new Action() {
        public boolean act(float delta) {
          sumG = sumG + deta + 1;
          solidActor(smallHeadArray.get(0), smallHeadArray, -1);
          yusumG = sumG % degree;
          return yusumG == 0;
        }
      }, flashAction()));
    } else if (yusumG > -degree && yusumG <= -(degree / 2)) {
      smallHeadGroup.addAction(Actions.sequence(new Action() {
        public boolean act(float delta) {
          sumG = sumG + deta - 1;
          solidActor(smallHeadArray.get(0), smallHeadArray, -1);
          yusumG = sumG % degree;
          return yusumG == 0;
        }
      }, flashAction()));
    } else if (yusumG >= degree / 2 && yusumG < degree) {
      smallHeadGroup.addAction(Actions.sequence(new Action() {
        public boolean act(float delta) {
          sumG = sumG + deta + 1;
          solidActor(smallHeadArray.get(0), smallHeadArray, -1);
          yusumG = sumG % degree;
          return yusumG == 0;
        }
      }, flashAction()));
    } else if (!isClick) {
      smallHeadGroup.addAction(flashAction());
    }
  }

  /**
   * Spends fragments and gold on the next stage. With enough of both the gold drops by the stage
   * cost and advanceSuccess runs; short of gold, the top layer holding the advance panel is
   * cleared and prompt 0 shown; short of fragments, the fragment pop-up opens over the panel.
   */
  private void roleAdvance() {// 角色进阶
    roleScreenId = 0;
    if (numDebris >= numDebrisTotal) {
      int currentGold = MyData.gameData.getGold();
      int upCostTotal = MyData.roleData.get(id).getAdvance()[idAdvanceLev * 2 + 1];
      if (currentGold >= upCostTotal) {
        MyData.gameData.setGold(currentGold - upCostTotal);
        MyMainMenu.saveMedalData(8, upCostTotal);
        advanceSuccess();
      } else {
        GSound.playSound("u_buttom.ogg");
        GStage.clearLayer(GLayer.top);
        MyMainMenu.me.initPrompt(0);
      }
    } else {
      GSound.playSound("u_buttom.ogg");
      initRoleDebrisDetails();
    }
  }

  /**
   * Loads the saved data of role id into the fields every builder reads: ownership, level, stage,
   * fragment icon and name regions, fragment count. The switch reads the field id; role 0 is
   * always owned and case 5 reads role 4's data. The level cap comes from MyRole, negative counts
   * become 0, and the limit is the stage's advance entry or 100 from stage 3.
   */
  private void roleLev(int roleId) {// 角色等级
    switch (id) {
      case 0:
        isBuy = true;
        idLev = MyData.gameData.getRoleLev_0();
        idAdvanceLev = MyData.gameData.getRoleAdvance0();
        idName1 = "86";
        idName3 = "050";
        numDebris = MyData.gameData.getRoleFrag0();
        break;
      case 1:
        isBuy = MyData.gameData.isRolePurchased_1();
        idLev = MyData.gameData.getRoleLev_1();
        idAdvanceLev = MyData.gameData.getRoleAdvance1();
        idName1 = "89";
        idName3 = "051";
        numDebris = MyData.gameData.getRoleFrag1();
        break;
      case 2:
        isBuy = MyData.gameData.isRolePurchased_2();
        idLev = MyData.gameData.getRoleLev_2();
        idAdvanceLev = MyData.gameData.getRoleAdvance2();
        idName1 = "90";
        idName3 = "045";
        numDebris = MyData.gameData.getRoleFrag2();
        break;
      case 3:
        isBuy = MyData.gameData.isRolePurchased_3();
        idLev = MyData.gameData.getRoleLev_3();
        idAdvanceLev = MyData.gameData.getRoleAdvance3();
        idName1 = "87";
        idName3 = "088";
        numDebris = MyData.gameData.getRoleFrag3();
        break;
      case 4:
        isBuy = MyData.gameData.isRolePurchased_4();
        idLev = MyData.gameData.getRoleLev_4();
        idAdvanceLev = MyData.gameData.getRoleAdvance4();
        idName1 = "88";
        idName3 = "089";
        numDebris = MyData.gameData.getRoleFrag4();
        break;
      case 5:
        isBuy = MyData.gameData.isRolePurchased_4();
        idLev = MyData.gameData.getRoleLev_4();
        idAdvanceLev = MyData.gameData.getRoleAdvance4();
        idName1 = "88";
        idName3 = "089";
        numDebris = MyData.gameData.getRoleFrag4();
        break;
    }
    MyRole myRole = new MyRole(id, idLev, idAdvanceLev);
    idLevMax = myRole.getLevelMax();
    if (numDebris < 0) {
      numDebris = 0;
    }
    if (idAdvanceLev >= 3) {
      numDebrisTotal = 100;
    } else {
      numDebrisTotal = MyData.roleData.get(id).getAdvance()[idAdvanceLev * 2];
    }
  }

  /**
   * Returns a step to the next role (id + 1, wrapping to 0): the new portrait starts 200 to the
   * right and transparent and slides in while the current one slides left and fades, both over 0.3
   * s. The ring then turns 2 degrees per frame for degree / 2 frames, -36 in all for five roles,
   * before flashAction rebuilds. Particles hide when the action is made, not when it runs.
   */
  private Action selectRoleLeft(final Array<MyImage> roleArray) {
    if (particleSprite != null) {
      particleBase.setVisible(false);
      particleSprite.setVisible(false);
    }
    SequenceAction sumAction = Actions.sequence(new Action() {
      public boolean act(float delta) {
        // Net -2 per frame: +1 here and -3 inside solidActor.
        sumG = sumG + deta - 2;
        rightNum -= 2;
        solidActor(smallHeadArray.get(0), smallHeadArray, -1);
        yusumG = sumG % degree;
        if (rightNum <= 0) {
          rightNum = degree;
          return true;
        } else {
          return false;
        }
      }
    }, flashAction());
    Action move1 = GSimpleAction.simpleAction(new GSimpleAction.GActInterface() {
      @Override
      public boolean run(float delta, Actor actor) {
        int selectNum = id + 1;
        if (selectNum > roleNum - 1) {
          selectNum = 0;
        }
        roleArray.get(selectNum).setVisible(true);
        roleArray.get(selectNum).moveBy(+200, 0);
        roleArray.get(selectNum).addAction(Actions.alpha(0));
        roleArray.get(id).addAction(Actions.parallel(Actions.moveBy(-200, 0, 0.3f), Actions.alpha(0.0f, 0.3f)));
        roleArray.get(selectNum).addAction(Actions.parallel(Actions.moveBy(-200, 0, 0.3f), Actions.alpha(1.0f, 0.3f)));
        id = selectNum;
        return true;
      }
    });
    return Actions.sequence(move1, sumAction);
  }

  /**
   * Same next-role step without the rebuild, so two can run in a row with the caller adding
   * flashAction after; the outgoing portrait is moved back 200 once it has faded.
   */
  private Action selectRoleLeftTwo(final Array<MyImage> roleArray) {
    if (particleSprite != null) {
      particleBase.setVisible(false);
      particleSprite.setVisible(false);
    }
    SequenceAction sumAction = Actions.sequence(new Action() {
      public boolean act(float delta) {
        sumG = sumG + deta - 2;
        rightNum -= 2;
        solidActor(smallHeadArray.get(0), smallHeadArray, -1);
        yusumG = sumG % degree;
        if (rightNum <= 0) {
          rightNum = degree;
          return true;
        } else {
          return false;
        }
      }
    });
    Action move1 = GSimpleAction.simpleAction(new GSimpleAction.GActInterface() {
      @Override
      public boolean run(float delta, Actor actor) {
        int selectNum = id + 1;
        if (selectNum > roleNum - 1) {
          selectNum = 0;
        }
        roleArray.get(selectNum).setVisible(true);
        roleArray.get(selectNum).moveBy(+200, 0);
        roleArray.get(selectNum).addAction(Actions.alpha(0));
        roleArray.get(id).addAction(
            Actions.sequence(Actions.parallel(Actions.moveBy(-200, 0, 0.3f), Actions.alpha(0.0f, 0.3f)),
                Actions.moveBy(200, 0)));
        roleArray.get(selectNum)
            .addAction(Actions.parallel(Actions.moveBy(-200, 0, 0.3f), Actions.alpha(1.0f, 0.3f)));
        id = selectNum;
        return true;
      }
    });
    return Actions.sequence(move1, sumAction);
  }

  /**
   * Mirror of selectRoleLeft for the previous role (id - 1, wrapping to roleNum - 1): portraits
   * slide right and the ring turns +2 per frame, +36 in all, before the rebuild.
   */
  private Action selectRoleRight(final Array<MyImage> roleArray) {
    if (particleSprite != null) {
      particleBase.setVisible(false);
      particleSprite.setVisible(false);
    }
    SequenceAction sumAction = Actions.sequence(new Action() {
      public boolean act(float delta) {
        // Net +2 per frame: +5 here and -3 inside solidActor.
        sumG = sumG + deta + 2;
        rightNum -= 2;
        solidActor(smallHeadArray.get(0), smallHeadArray, -1);
        yusumG = sumG % degree;
        if (rightNum <= 0) {
          rightNum = degree;
          return true;
        } else {
          return false;
        }
      }
    }, flashAction());
    Action move1 = GSimpleAction.simpleAction(new GSimpleAction.GActInterface() {
      @Override
      public boolean run(float delta, Actor actor) {
        int selectNum = id - 1;
        if (selectNum < 0) {
          selectNum = roleNum - 1;
        }
        roleArray.get(selectNum).setVisible(true);
        roleArray.get(selectNum).moveBy(-200, 0);
        roleArray.get(selectNum).addAction(Actions.alpha(0));
        roleArray.get(id)
            .addAction(Actions.sequence(Actions.parallel(Actions.moveBy(200, 0, 0.3f), Actions.alpha(0.0f, 0.3f)),
                Actions.moveBy(-200, 0)));
        roleArray.get(selectNum).addAction(Actions.parallel(Actions.moveBy(200, 0, 0.3f), Actions.alpha(1.0f, 0.3f)));
        id = selectNum;
        return true;
      }
    });
    return Actions.sequence(move1, sumAction);
  }

  /**
   * Previous-role step without the rebuild, for the two-slot tap.
   */
  private Action selectRoleRightTwo(final Array<MyImage> roleArray) {
    if (particleSprite != null) {
      particleBase.setVisible(false);
      particleSprite.setVisible(false);
    }
    SequenceAction sumAction = Actions.sequence(new Action() {
      public boolean act(float delta) {
        sumG = sumG + deta + 2;
        rightNum -= 2;
        solidActor(smallHeadArray.get(0), smallHeadArray, -1);
        yusumG = sumG % degree;
        if (rightNum <= 0) {
          rightNum = degree;
          return true;
        } else {
          return false;
        }
      }
    });
    Action move1 = GSimpleAction.simpleAction(new GSimpleAction.GActInterface() {
      @Override
      public boolean run(float delta, Actor actor) {
        int selectNum = id - 1;
        if (selectNum < 0) {
          selectNum = roleNum - 1;
        }
        roleArray.get(selectNum).setVisible(true);
        roleArray.get(selectNum).moveBy(-200, 0);
        roleArray.get(selectNum).addAction(Actions.alpha(0));
        roleArray.get(id).addAction(
            Actions.sequence(Actions.parallel(Actions.moveBy(200, 0, 0.3f), Actions.alpha(0.0f, 0.3f)),
                Actions.moveBy(-200, 0)));
        roleArray.get(selectNum).addAction(Actions.parallel(Actions.moveBy(200, 0, 0.3f), Actions.alpha(1.0f, 0.3f)));
        id = selectNum;
        return true;
      }
    });
    return Actions.sequence(move1, sumAction);
  }

  /**
   * Lays out the ten heads from sumG and derives id. Head i sits at x = sin(sumG + 36 i) * 152 +
   * 264 minus half the first head's width and takes scale c cubed, where c = |cos(sumG / 2 + 18
   * i)| with int division, hidden when c is below 0.71. At sumG 0 head 0 is full size, heads 1 and
   * 9 about 0.86, heads 2 and 8 about 0.53. Heads i and i + 5 differ by 90 degrees in c, so at
   * most one shows.
   */
  private void solidActor(MyImage bg, Array<MyImage> smallHeadArray, float deta) {// 头像排序,重新得到id
    for (int i = 0; i < smallHeadArray.size; i++) {
      float angle = MathUtils.sinDeg(sumG + 360 / smallHeadArray.size * i);
      smallHeadArray.get(i)
          .setX(angle * 152 + 264 - bg.getWidth() / 2);
      smallHeadArray.get(i).setOrigin(smallHeadArray.get(i).getWidth() / 2,
          smallHeadArray.get(i).getHeight() / 2);

      float scaleX = Math.abs(MathUtils.cosDeg(sumG / 2 + i * 180 / smallHeadArray.size));
      smallHeadArray.get(i).setScale(scaleX * scaleX * scaleX);
      if (scaleX < 0.71) {
        smallHeadArray.get(i).setVisible(false);
      } else {
        smallHeadArray.get(i).setVisible(true);
      }
    }
    // The frames go on whichever of the selected role's two heads is larger.
    int num = MyData.gameData.getRoleSelectId();
    if (smallHeadArray.get(num).getScaleX() < smallHeadArray.get(num + 5).getScaleX()) {
      num = num + 5;
    }
    if (img_select != null) {
      img_select.setOrigin(img_select.getWidth() / 2, img_select.getHeight() / 2);
      img_select2.setOrigin(img_select2.getWidth() / 2, img_select2.getHeight() / 2);
      img_select.setScale(smallHeadArray.get(num).getScaleX());
      img_select2.setScale(smallHeadArray.get(num).getScaleX());
      img_select.setX(
          smallHeadArray.get(num).getX() + 30 * (smallHeadArray.get(num).getScaleX()));
      img_select2.setX(
          smallHeadArray.get(num).getX() + 30 * (smallHeadArray.get(num).getScaleX()));
      img_select.setY(
          smallHeadArray.get(num).getY() - 20 * (smallHeadArray.get(num).getScaleY()));
      img_select2.setY(
          smallHeadArray.get(num).getY() - 20 * (smallHeadArray.get(num).getScaleY()));
    }
    Array<MyImage> ImageList = new Array<>();
    Array<Integer> iId = new Array<>();
    // Role id for each head, 0 to 4 twice, swapped in step with the sort below.
    for (int i = 0; i < roleNum; i++) {
      iId.add(i);
    }
    for (int i = 0; i < roleNum; i++) {
      iId.add(i);
    }
    for (int i = 0; i < smallHeadArray.size; i++) {
      ImageList.add(smallHeadArray.get(i));
    }
    // Bubble sort by scale, largest first; each pass gives position i a z index counted down from
    // the top, and the front head is then put above all.
    for (int i = 0; i < ImageList.size - 1; i++) {
      for (int j = 0; j < ImageList.size - i - 1; j++) {
        if (ImageList.get(j).getScaleX() < ImageList.get(j + 1).getScaleX()) {
          ImageList.swap(j, j + 1);
          iId.swap(j, j + 1);
        }
      }
      ImageList.get(i).setZIndex(ImageList.size - i - 1);
    }
    // The largest head's role becomes id, which the next rebuild shows.
    id = iId.get(0);
    ImageList.get(0).setZIndex(ImageList.size);
    // The angle moves after the layout, so the next call shows the change; at 360 or -360 and
    // beyond it restarts at 0.
    if (deta < 0) {
      sumG -= this.deta;
    } else if (deta > 0) {
      sumG += this.deta;
    }
    if (sumG >= 360) {
      sumG = 0;
    } else if (sumG <= -360) {
      sumG = 0;
    }
  }

  public void hongBaoBegin(int idRole) {

  }

  /**
   * Sets up the screen: picks the starting role and ring angle, loads particles, skill atlas and
   * font, lays a full-screen backdrop on the map layer fading in over 2 s, and slides both panels
   * in. In red-pack mode the start is role 2 when role 1 is owned and role 2 is not, otherwise
   * role 1; normally it is the saved selected role.
   */
  public void init() {
    me = this;
    if (isRedPackModel) {
      MyMainMenu.me.keyId = 3;
      degree = 360 / roleNum / 2;
      if (!MyData.gameData.isRolePurchased_2() && MyData.gameData.isRolePurchased_1()) {
        id = 2;
      } else {
        id = 1;
      }
      sumG = -id * degree;
    } else {
      id = MyData.gameData.getRoleSelectId();
      MyMainMenu.me.keyId = 3;
      degree = 360 / roleNum / 2;
      sumG = -id * degree;
    }

    // Particles must exist before the panel builders below call create on them.
    loadParticle();
    roleSkillAtlas = GAssetsManager.getTextureAtlas("roleSkill.pack");
    mainQuestFont = GRes.loadFont("medal.fnt");
    // Lets labels using this font carry colour markup tags.
    mainQuestFont.getData().markupEnabled = true;

    mengban = new GShapeSprite();
    mengban.createRectangle(true, 0, 0, GMain.GAME_WIDTH, GMain.GAME_HEIGHT);
    mengban.setColor(MyMainMenu.mengBanColor);
    mengban.addAction(Actions.sequence(Actions.alpha(0), Actions.alpha(1, 2f)));
    GStage.addToLayer(GLayer.map, mengban);

    initroleLeftGroup(true);// 左侧列表
    initroleRightGroup(true);// 右侧列表
  }

  /**
   * Raises role roleId by one level if it can be paid: cost type 0 charges gold and 1 diamonds,
   * and a shortfall plays a sound, shows prompt 0 or 1 and returns. After paying, the new level is
   * saved for roles 0 to 4. For any other cost type nothing is charged or raised, and the steps
   * after the cost branches still run.
   */
  public void roleUpLev(int roleId) {// 角色升级
    int currentGold = MyData.gameData.getGold();
    int currentDiamond = MyData.gameData.getDiamond();
    MyRole myRole = new MyRole(roleId, idLev, idAdvanceLev);
    if (myRole.getUpCostType() == 0) {
      if (currentGold - myRole.getUpCost() < 0) {
        GSound.playSound("u_buttom.ogg");
        MyMainMenu.me.initPrompt(0);
        return;
      }
      MyData.gameData.setGold(currentGold - myRole.getUpCost());
      MyMainMenu.saveMedalData(8, myRole.getUpCost());
      GRecord.writeRecord(0, MyData.gameData);
      myRole.setLevelData(myRole.getLevel() + 1);
      if (MySwitch.isStatistics) {
        GMain.payInter.updateSpend("角色_" + myRole.getCname() + "_等级_" + myRole.getLevel());
      }
      switch (myRole.getId()) {
        case 0:
          MyData.gameData.setRoleLev_0(myRole.getLevel());
          break;
        case 1:
          MyData.gameData.setRoleLev_1(myRole.getLevel());
          break;
        case 2:
          MyData.gameData.setRoleLev_2(myRole.getLevel());
          break;
        case 3:
          MyData.gameData.setRoleLev_3(myRole.getLevel());
          break;
        case 4:
          MyData.gameData.setRoleLev_4(myRole.getLevel());
          break;
      }
    } else if (myRole.getUpCostType() == 1) {
      if (currentDiamond - myRole.getUpCost() < 0) {
        GSound.playSound("u_buttom.ogg");
        MyMainMenu.me.initPrompt(1);
        return;
      }
      MyData.gameData.setDiamond(currentDiamond - myRole.getUpCost());
      MyMainMenu.saveMedalData(8, myRole.getUpCost());
      GRecord.writeRecord(0, MyData.gameData);
      myRole.setLevelData(myRole.getLevel() + 1);
      if (MySwitch.isStatistics) {
        GMain.payInter.updateSpend("角色_" + myRole.getCname() + "_等级_" + myRole.getLevel());
      }
      switch (myRole.getId()) {
        case 0:
          MyData.gameData.setRoleLev_0(myRole.getLevel());
          break;
        case 1:
          MyData.gameData.setRoleLev_1(myRole.getLevel());
          break;
        case 2:
          MyData.gameData.setRoleLev_2(myRole.getLevel());
          break;
        case 3:
          MyData.gameData.setRoleLev_3(myRole.getLevel());
          break;
        case 4:
          MyData.gameData.setRoleLev_4(myRole.getLevel());
          break;
      }
    }
    GStage.removeActor(GLayer.ui, MyMainMenu.menuBar);
    MyMainMenu.me.initMenuBar();
    GSound.playSound("u_level_up.ogg");
    // Active value rises 5 per level; a gift is added when the value before the rise ends in 95,
    // so going from 195 to 200 adds one.
    if (MyData.gameData.getActiveValue() % 100 == 95) {
      MyData.gameData.setGiftNum(MyData.gameData.getGiftNum() + 1);
    }
    MyData.gameData.setActiveValue(MyData.gameData.getActiveValue() + 5);
    // The rebuild reloads idLev through roleLev and makes a new img_up, so the checks below see
    // the new level and marker.
    initroleLeftGroup(false);
    initroleRightGroup(false);
    MyMainMenu.roleUpLevSprite = MyMainMenu.particle_roleUpLev.create(165, 250, leftGroup);
    MyMainMenu.roleUpLevSprite1 = MyMainMenu.particle_roleUpLev1.create(165, 250, leftGroup);
    MyMainMenu.shengjiLvSprite = MyMainMenu.particle_shengjiLv.create(150, 117, leftGroup);
    if (img_up != null) {
      // New levels 1, 6, 11 and so on put the particle at the marker's y + 147, others at y - 36.
      if (idLev % 5 == 1) {
        MyMainMenu.shengjiLvSprite = MyMainMenu.particle_shengjiLv.create(img_up.getX() + 55,
            img_up.getY() + 147, rightGroup);
      } else {
        MyMainMenu.shengjiLvSprite = MyMainMenu.particle_shengjiLv.create(img_up.getX() + 55,
            img_up.getY() - 36, rightGroup);
      }
    }
    MyMainMenu.saveMedalData(13, 0);
    MyMainMenu.saveMedalData(15, 0);
    MyMainMenu.saveMedalData(17, 0);
    GRecord.writeRecord(0, MyData.gameData);
  }

  public void tryBegin(int idRole) {

  }
}
