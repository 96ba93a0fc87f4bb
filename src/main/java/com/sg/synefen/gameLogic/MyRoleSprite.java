/*
 * Drives the player role in a side-scrolling run. The constructor adds a check action that repeats
 * forever. On every act it tests head, feet and front against the first two rank-map layers, then
 * keeps the role at the focus x and marks it dead once it drops below the map. Jumps, falls,
 * springs, flight and glides are scene2d action sequences whose first step switches the animation,
 * and removeJumpAction cancels all of them before a new move starts. Collisions read and write
 * many MyRank statics (score, item timers, shield, tasks), and isJump, isDead and checkAction are
 * static, so every instance shares them. The public to* methods start moves, and run(map) advances
 * automatic animation changes and places the shadow.
 */
package com.sg.synefen.gameLogic;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.DelayAction;
import com.badlogic.gdx.scenes.scene2d.actions.MoveByAction;
import com.badlogic.gdx.scenes.scene2d.actions.MoveToAction;
import com.badlogic.gdx.scenes.scene2d.actions.ParallelAction;
import com.badlogic.gdx.scenes.scene2d.actions.RepeatAction;
import com.badlogic.gdx.scenes.scene2d.actions.RotateByAction;
import com.badlogic.gdx.scenes.scene2d.actions.ScaleToAction;
import com.badlogic.gdx.scenes.scene2d.actions.SequenceAction;
import com.badlogic.gdx.utils.SnapshotArray;
import com.sg.synefen.GMain;
import com.sg.synefen.core.action.exAction.GSimpleAction;
import com.sg.synefen.core.animation.GAnimationManager;
import com.sg.synefen.core.animation.GSimpleAnimation;
import com.sg.synefen.core.exSprite.particle.GParticleSprite;
import com.sg.synefen.core.util.GGroupEx;
import com.sg.synefen.core.util.GLayer;
import com.sg.synefen.core.util.GShapeTools;
import com.sg.synefen.core.util.GSound;
import com.sg.synefen.core.util.GStage;
import com.sg.synefen.core.util.GTools;
import com.sg.synefen.gameLogic.scene.MyMainMenu;
import com.sg.synefen.gameLogic.scene.MyRank;

/**
 * 角色类
 */
public class MyRoleSprite extends GSimpleAnimation {
    /**
     * Animation names. getName() is compared with these strings to decide which moves and
     * collision responses apply in the current pose.
     */
    public final static String ST_MOVE = "move";
    public final static String ST_SQUAT = "squat";
    public final static String ST_ROLL = "roll";
    public final static String ST_JUMP_UP = "jump_up";
    public final static String ST_JUMP2_UP = "jump2_up";
    /**
     * ST_JUMP3_UP and ST_JUMP4_UP hold the same string as ST_JUMP2_UP, and the _DOWN variants
     * below do the same with ST_JUMP2_DOWN. A getName() check against any of them therefore
     * matches the same animation.
     */
    public final static String ST_JUMP3_UP = "jump2_up";
    public final static String ST_JUMP4_UP = "jump2_up";
    public final static String ST_JUMP_DOWN = "jump_down";
    public final static String ST_JUMP2_DOWN = "jump2_down";
    public final static String ST_JUMP3_DOWN = "jump2_down";
    public final static String ST_JUMP4_DOWN = "jump2_down";
    public final static String ST_DEAD = "dead";
    public final static String ST_GLIDE = "glide"; //滑翔状态
    public final static String ST_FLY = "fly"; //飞行状态

    // 垂直(y轴间)移动单位
    private final static int DIAMONDS_HEIGHY = -50;
    /**
     * Vertical distances for moveBy and moveTo. Negative values raise the role and positive ones
     * lower it, because y grows downward here: the collision box extends to negative area y above
     * the feet, and falls add +480. FLY_HEIGHT is an absolute y passed to moveTo, not an offset.
     * The 480 fall is longer than needed and is cut short by land(), removeJumpAction or the death
     * check.
     */
    private final static int FLY_HEIGHT = 175;
    private final static int JUMPDOWN_HEIGHT = 480;
    private final static int JUMPUP_HEIGHT = -138;
    private final static int JUMPUP2_HEIGHT = -81;
    private final static int JUMPUP3_HEIGHT = -65;
    private final static int SPRING_HEIGHT = -170;
    private final static int TREAD_HEIGHT = -75;

    // 动作时长
    private final static float DIAMONDS_TIME = 0.166f;
    /**
     * Durations in seconds that pair with the heights above. For example, a normal jump rises 138
     * units in 0.265 s with sineOut and then falls for JUMPDOWN_TIME; a spring rises 170 units in
     * 0.32 s and falls for 0.7 s.
     */
    private final static float FLYTO_TIME = 0.15f;
    private final static float JUMPDOWN_TIME = 0.55f;
    private final static float JUMPDOWN_TIME2 = 0.58f;
    private final static float JUMPUP_TIME = 0.265f;
    private final static float JUMPUP2_TIME = 0.21f;
    private final static float JUMPUP3_TIME = 0.25f;
    private final static float SPRING_TIME = 0.32f;
    private final static float SPRINGDOWN_TIME = 0.7f;
    private final static float TREAD_TIME = 0.166f;

    /**
     * 跳跃标志
     */
    private static boolean isJump = false;
    /**
     * 能否飞行 <br>
     * true 飞行 <br>
     * false 不飞行
     */
    public static boolean canFly = false;
    /**
     * isDead and checkAction are static like isJump. setDead on any instance changes getDead for
     * all of them, and a newly built role replaces the action returned by getCheckAction.
     */
    private static boolean isDead;
    private static Action checkAction;
    /**
     * hasJump3 and hasJump4 allow the third and the fourth air jump once each per airtime; land()
     * clears both.
     */
    boolean hasJump3 = false;
    private boolean hasJump4 = false;
    /**
     * Set when the head hits a balloon monster. It blocks further head hits until the monster's
     * squash callback clears it. It also makes the next toJump a no-op that clears it, and it
     * switches addDownAction to a slower linear fall.
     */
    boolean isHitDiamnbds = false;

    /**
     * Shadow image put on the sprite layer by initShadow and moved by runShadow. It is created
     * only when shadows are on and the role is in rank mode.
     */
    public MyImage shadow; //角色影子

    private Action glideDownAction;

    /**
     * Set by the listener cl when the playing animation ends. Every changeAnimation clears it, so
     * it always refers to the animation now playing.
     */
    private boolean animationComplete;

    /**
     * Stored movement sequences. Each new move calls removeJumpAction first, so only one vertical
     * motion runs at a time. jumpAction is shared by normal, tread, balloon and spring jumps.
     */
    private Action jumpAction;
    private Action jump2Action;
    private Action jump3Action;
    private Action jump4Action;
    private Action flyAction;
    /**
     * Fall started by addDownAction; land() removes it to end a squatting drop.
     */
    private Action downAction;

    private GParticleSprite roleParticle; //角色粒子

    /**
     * Collision box relative to the actor position, as {x offset, y offset, width, height}. The
     * constructor sets {-20, -72, 40, 72}, a box from x-20 to x+20 and from y-72 down to the feet
     * at y.
     */
    private float[] area;

    /**
     * While true, act() holds the animation at frame 0, but actions still run.
     */
    private boolean pause;
    /**
     * 是否进入飞行状态
     */
    public boolean isFly = false;
    /**
     * 蹲下是否完成 <br>
     * true 完成 <br>
     * false 未完成
     */
    public boolean isSquatDown = false;

    /**
     * Holds only the most recently added focus nudge; removeMoveToFocusAction cancels that one.
     */
    private Action moveToFocusAction;

    /**
     * Rank mode enables the collision layers, the shadow and the focus and death checks in
     * checkScreen.
     */
    private boolean isRank; //是否为关卡模式

    /**
     * Checked again by initShadow and runShadow; false skips all shadow work.
     */
    private boolean isDrawShadow = true; //是否绘制影子

    /**
     * 清除动作并从父节点移除
     */
    public void free() {
        // clear() drops the actor's actions and listeners, including the check action, before the
        // actor leaves its parent.
        clear();
        remove();
    }

    /**
     * 当前动画播放完毕回调，标记动画已完成
     */
    GAnimationManager.GAnimationCompleteListener cl = new GAnimationManager.GAnimationCompleteListener() {
        @Override
        public void complete(Actor actor) {
            // Read through getAnimationComplete by autoChangeAnimation and toGlide to advance
            // one-shot animations.
            animationComplete = true;
        }
    };

    /**
     * @param pack     动画包名字
     * @param ani      动画名字
     * @param isShadow 是否绘制影子
     * @param isRank   是否为关卡模式
     */
    public MyRoleSprite(String pack, String ani, boolean isShadow, boolean isRank) {
        super(pack, ani);

        this.isRank = isRank;
        // The foot-anchored box is 40 wide and 72 tall. setDead(false) resets the flag shared by
        // all roles, so a new role starts alive even after an earlier one died.
        setArea(-20, -48 - 24, 40, 48 + 24);
        // 初始化角色状态
        setDead(false);
        setIsDrawShadow(isShadow);
        // initShadow repeats the isShadow test and also requires rank mode.
        if (getIsDrawShadow()) {
            initShadow();
        }
        // 关卡模式下碰撞检测使用的地图层
        if (isRank) {
            // Layers 0 and 1 of the rank map are the only ones the hit tests scan. Outside rank
            // mode group stays null, and every hitObject method returns at once.
            group = new GGroupEx[]{MyRank.rankMap.getGroup(0), MyRank.rankMap.getGroup(1)};
        }
        // 为角色添加执行动作
        setAction(Actions.repeat(RepeatAction.FOREVER, check()));
        addAction(checkAction);
    }

    /**
     * Starts a fall when nothing is underfoot, but not while flying or during a squat drop. A
     * squatting role keeps the squat pose and sets isSquatDown, which keeps later frames from
     * adding another fall. Any other pose switches to ST_JUMP_DOWN.
     */
    private void addDownAction() {
        if (!isFly && !isSquatDown) {
            removeJumpAction();
            Action a1;
            if (getName().equals(ST_SQUAT)) {
                a1 = changeAnimationAction(ST_SQUAT, (byte) 2, false);
                isSquatDown = true;
            } else {
                a1 = changeAnimationAction(ST_JUMP_DOWN, (byte) 0, false);
            }
            // With isHitDiamnbds set, the fall is linear and 0.1 s longer (0.65 s). Otherwise it
            // speeds up with sineIn over 0.55 s. Both move 480 units down unless land() or
            // removeJumpAction stops them.
            downAction = Actions.sequence(a1, isHitDiamnbds ? Actions .moveBy(0, JUMPDOWN_HEIGHT, JUMPDOWN_TIME + .1f) : Actions.moveBy(0, JUMPDOWN_HEIGHT, JUMPDOWN_TIME, Interpolation.sineIn));
            addAction(downAction);
        }
    }

    /**
     * Marks flight, clears the squat drop and cancels any vertical move before the flight sequence
     * is built.
     */
    private void addFlyAction() {
        isFly = true;
        isSquatDown = false;
        removeJumpAction();
        // Jump-up pose, then a 0.15 s rise to (FOUCE_X, 175), then the fly pose, then an endless
        // bob of -40, +40, +40, -40 at 0.4 s each. One cycle takes 1.6 s with no net drift, so y
        // swings between 135 and 215.
        flyAction = Actions.sequence(changeAnimationAction(ST_JUMP_UP, (byte) 0, false), Actions.moveTo(MyRank.FOUCE_X, FLY_HEIGHT, FLYTO_TIME, Interpolation.pow2Out), changeAnimationAction(ST_FLY, (byte) 2, false), Actions.repeat(RepeatAction.FOREVER, Actions.sequence(Actions.moveBy(0, -40, 0.4f, Interpolation.sineOut), Actions.moveBy(0, 40, 0.4f, Interpolation.sineIn), Actions.moveBy(0, 40, 0.4f, Interpolation.sineOut), Actions.moveBy(0, -40, 0.4f, Interpolation.sineIn))));
        addAction(flyAction);
    }

    /**
     * 角色二段跳
     */
    private void addJump2Action() {
        // Nothing happens until MyRank.go is set.
        if (MyRank.go) {
            isJump = true;
            // The jump particle is skipped in fluency mode; it is placed at screen x plus runOverX
            // inside group_move.
            if (!MyData.gameData.isFluency()) {
                MyRank.particle_jump2.create(getX() + MyRank.runOverX, getY(), MyRank.group_move);
            }
            removeJumpAction();
            // Rises 81 units in 0.21 s and clears isJump at the apex. Then comes the jump2_down
            // pose and a 480-unit fall over 0.58 s.
            jump2Action = Actions.sequence(changeAnimationAction(ST_JUMP2_UP, (byte) 0, false), Actions.moveBy(0, JUMPUP2_HEIGHT, JUMPUP2_TIME, Interpolation.sineOut), GSimpleAction.simpleAction(new GSimpleAction.GActInterface() {
                @Override
                public boolean run(float arg0, Actor arg1) {
                    isJump = false;
                    return true;
                }
            }), changeAnimationAction(ST_JUMP2_DOWN, (byte) 0, false), Actions.moveBy(0, JUMPDOWN_HEIGHT, JUMPDOWN_TIME2, Interpolation.sineIn));
            addAction(jump2Action);
            // The girl voice plays only while the big item is active and the role is not
            // invincible; otherwise the boy voice plays.
            if (MyRank.itemTime_big > 0 && MyRank.invincibleTime <= 0)
                GSound.playSound("r_second_jump_girl.ogg");
            else
                GSound.playSound("r_second_jump_boy.ogg");
        }
    }

    /**
     * 角色三段跳
     */
    private void addJump3Action() {
        // Third air jump, same gating and particle as the second jump.
        if (MyRank.go) {
            isJump = true;
            if (!MyData.gameData.isFluency()) {
                MyRank.particle_jump2.create(getX() + MyRank.runOverX, getY(), MyRank.group_move);
            }
            removeJumpAction();
            // hasJump3 makes toJump move on to the fourth jump until land() clears it.
            hasJump3 = true;
            // Uses the second-jump poses but rises 65 units over 0.25 s and falls over 0.55 s.
            jump3Action = Actions.sequence(changeAnimationAction(ST_JUMP2_UP, (byte) 0, false), Actions.moveBy(0, JUMPUP3_HEIGHT, JUMPUP3_TIME, Interpolation.sineOut), GSimpleAction.simpleAction(new GSimpleAction.GActInterface() {
                @Override
                public boolean run(float arg0, Actor arg1) {
                    isJump = false;
                    return true;
                }
            }), changeAnimationAction(ST_JUMP2_DOWN, (byte) 0, false), Actions.moveBy(0, JUMPDOWN_HEIGHT, JUMPDOWN_TIME, Interpolation.sineIn));
            addAction(jump3Action);
            if (MyRank.itemTime_big > 0 && MyRank.invincibleTime <= 0)
                GSound.playSound("r_second_jump_girl.ogg");
            else
                GSound.playSound("r_second_jump_boy.ogg");
        }
    }

    /**
     * 角色四段跳
     */
    private void addJump4Action() {
        // Fourth air jump. toJump reaches it only after the third jump is used or disabled.
        if (MyRank.go) {
            isJump = true;
            if (!MyData.gameData.isFluency()) {
                MyRank.particle_jump2.create(getX() + MyRank.runOverX, getY(), MyRank.group_move);
            }
            removeJumpAction();
            // hasJump4 stops toJump from repeating this jump until land() clears it.
            hasJump4 = true;
            // Same motion as the third jump: 65 units up in 0.25 s, then a 0.55 s fall.
            jump4Action = Actions.sequence(changeAnimationAction(ST_JUMP2_UP, (byte) 0, false), Actions.moveBy(0, JUMPUP3_HEIGHT, JUMPUP3_TIME, Interpolation.sineOut), GSimpleAction.simpleAction(new GSimpleAction.GActInterface() {
                @Override
                public boolean run(float arg0, Actor arg1) {
                    isJump = false;
                    return true;
                }
            }), changeAnimationAction(ST_JUMP2_DOWN, (byte) 0, false), Actions.moveBy(0, JUMPDOWN_HEIGHT, JUMPDOWN_TIME, Interpolation.sineIn));
            addAction(jump4Action);
            if (MyRank.itemTime_big > 0 && MyRank.invincibleTime <= 0)
                GSound.playSound("r_second_jump_girl.ogg");
            else
                GSound.playSound("r_second_jump_boy.ogg");
        }
    }

    /**
     * 角色跳跃
     */
    private void addJumpAction(float h, float _time, boolean isTread) {
        // isJump is static and stays true from the start of a normal jump until its apex step, so
        // a second call in that window does nothing. The second-jump path in toJump does not test
        // it.
        if (!isJump) {
            removeJumpAction();
            isJump = true;

            // A big, non-invincible role makes nearby floor tiles bounce on take-off, except on
            // tread bounces after stomping a monster.
            if (MyRank.itemTime_big > 0 && MyRank.invincibleTime <= 0 && !isTread)
                floorFloating();
            // Rises by h (negative is up) over _time with sineOut, clears isJump, then falls 480
            // units in 0.55 s. Callers pass JUMPUP_* for a normal jump, TREAD_* after stomping a
            // monster and DIAMONDS_* after stomping a balloon monster.
            jumpAction = Actions.sequence(changeAnimationAction(ST_JUMP_UP, (byte) 0, false), Actions.moveBy(0, h, _time, Interpolation.sineOut), GSimpleAction.simpleAction(new GSimpleAction.GActInterface() {
                @Override
                public boolean run(float arg0, Actor arg1) {
                    isJump = false;
                    return true;
                }
            }), changeAnimationAction(ST_JUMP_DOWN, (byte) 0, false), Actions.moveBy(0, JUMPDOWN_HEIGHT, JUMPDOWN_TIME, Interpolation.sineIn));
            addAction(jumpAction);
            if (MyRank.itemTime_big > 0 && MyRank.invincibleTime <= 0)
                GSound.playSound("r_jump_big.ogg");
            else
                GSound.playSound("r_jump.ogg");
        }
    }

    private void addMoveToFocusAction() {
        // No nudge while flying or dead.
        if (getName().equals(ST_FLY) || getDead()) return;
        DelayAction da = Actions.delay(1f);
        // moveBy without a duration applies the whole offset in one act. The step is half the
        // current scroll speed while the screen is still, and 1 unit otherwise: a scroll speed of
        // 8 gives 4 units per act while the role is behind the focus.
        moveToFocusAction = Actions.moveBy(!MyRank.isMoveScreen ? MyRank.curScorllSpeed / 2 : 1f, 0);
        // In modelType 1, before the screen moves, the first nudge waits 1 s. This happens only if
        // the wish rush is off, and isBegin limits it to once per role.
        if (MyMainMenu.modelType == 1 && !MyRank.isMoveScreen && !MyRank.isWishRush && !isBegin) {
            addAction(Actions.sequence(da, moveToFocusAction));
            isBegin = true;
        } else
            addAction(moveToFocusAction);
    }

    private boolean isBegin;

    /**
     * 角色碰到怪物获取传入物体的分数
     *
     * @param object   参考物体
     * @param runOverX 偏移位置
     */
    public static void addScoreNumber(MyPoolSprite object, float runOverX) {
        // num is the score multiplier. Monster kills (flags 3, 12, 13) use the kill multiple, plus
        // 2 while enemyKillIncrement is on. Flying stars (flag 9) use their own bonus. Any other
        // flag leaves num at 0, so the popup still appears but no score is added.
        int num = 0;
        switch (object.getFlag()) {
            case 3:
            case 12:
            case 13:
                num = MyData.gameData.getKillEnemyMultiple(); //获取怪物的加成
                if (MyRank.enemyKillIncrement)
                    num += 2;
                break;
            case 9:
                num = MyData.gameData.getFlyCionAddNum(); //获取飞行星星的加成
                break;
        }
        // Riding mount id 2 doubles the award; any other mount, or none, gives a factor of 1.
        int numMountid = MyData.gameData.isTakeMount() ? (MyData.gameData.getMountSelectId() == 2 ? 2 : 1) : 1;
        // A random vertical jitter between -30 and 30 keeps overlapping popups apart.
        int randomY = GTools.getRandom(-30, 30);
        float x = object.getX() + runOverX + object.getArea(0);
        float y = object.getY() + object.getArea(1);
        // During rush the popup is pinned to y 150.
        if (MyRank.itemTime_rush > 0)
            y = 150;
        // The popup pieces are laid out left to right at x+22, +55, +102 and +115 from the
        // object's box, all at the same jittered height.
        MyImage addNumUI = new MyImage(MyRank.mapObjectsAtlas.findRegion("077"), x + 22, y - 50 - randomY, 0);
        MyNumber mubNum = new MyNumber(MyRank.mapObjectsAtlas.findRegion("076"), x + 55, y - 50 - randomY, 0, 0, (int) object.getScore(), 10);
        MyImage mubX = new MyImage(MyRank.mapObjectsAtlas.findRegion("074"), x + 102, y - 48 - randomY, 0);
        MyNumber mubMuberMum = new MyNumber(MyRank.mapObjectsAtlas.findRegion("075"), x + 115, y - 49 - randomY, 0, 0, num, 10);
        // The times sign and the multiplier digits are added to group_UI only when the multiplier
        // is above 1.
        if (num > 1) {
            MyRank.group_UI.addActor(mubX);
            MyRank.group_UI.addActor(mubMuberMum);
        }
        MyRank.group_UI.addActor(addNumUI);
        MyRank.group_UI.addActor(mubNum);

        /** ------------------- 显示动画 ------------------- */
        DelayAction da1 = Actions.delay(0.4f);
        DelayAction da2 = Actions.delay(0.4f);
        Action a1 = Actions.alpha(0, 0.4f);
        Action a2 = Actions.alpha(0, 0.4f);
        Action a3 = Actions.alpha(0, 0.4f);
        Action a4 = Actions.alpha(0, 0.4f);
        final MyImage imgremove = addNumUI;
        final MyNumber numremove = mubNum;
        final MyImage mubXremove = mubX; //消失效果
        final MyNumber mubNumMubremove = mubMuberMum;
        // After 0.4 s every piece fades over 0.4 s, and after another 0.4 s they are removed from
        // group_UI. The sequence runs on group_UI itself, so it finishes even after the pieces are
        // gone.
        SequenceAction sa = Actions.sequence(da1, GSimpleAction.simpleAction(new GSimpleAction.GActInterface() {
            @Override
            public boolean run(float delta, Actor nodeImg) {
                imgremove.addAction(a1);
                numremove.addAction(a2);
                if (mubXremove != null) {
                    mubXremove.addAction(a3);
                    mubNumMubremove.addAction(a4);
                }
                return true;
            }

        }), da2, GSimpleAction.simpleAction(new GSimpleAction.GActInterface() {
            @Override
            public boolean run(float arg0, Actor arg1) {
                if (mubXremove != null) {
                    MyRank.group_UI.removeActor(mubXremove);
                    MyRank.group_UI.removeActor(mubNumMubremove);
                }
                MyRank.group_UI.removeActor(imgremove);
                MyRank.group_UI.removeActor(numremove);

                return true;
            }

        }));
        MyRank.group_UI.addAction(sa);
        // Example: a monster worth 10 with multiplier 3, on mount 2, adds 10 * 3 * 2 = 60.
        MyRank.score += object.getScore() * num * numMountid; //增加游戏分数
    }

    /**
     * 角色弹簧跳
     */
    private void addSpringAction() {
        // Spring launch. It is ignored while flying and does not set isJump. It reuses jumpAction,
        // so a later removeJumpAction or jump replaces it.
        if (isFly) return;
        removeJumpAction();
        // Rises 170 units in 0.32 s with pow3Out, a fast start easing at the top, then falls 480
        // units over a slower 0.7 s.
        jumpAction = Actions.sequence(changeAnimationAction(ST_JUMP_UP, (byte) 0, false), Actions.moveBy(0, SPRING_HEIGHT, SPRING_TIME, Interpolation.pow3Out), changeAnimationAction(ST_JUMP_DOWN, (byte) 0, false), Actions.moveBy(0, JUMPDOWN_HEIGHT, SPRINGDOWN_TIME, Interpolation.sineIn));
        addAction(jumpAction);
        if (MyRank.itemTime_big > 0 && MyRank.invincibleTime <= 0)
            GSound.playSound("r_jump_big.ogg");
        else
            GSound.playSound("r_jump.ogg");
    }

    /** **********************************start AutoChange Animation ***********************************/
    /**
     * AutoChange Animation
     */
    private void autoChangeAnimation() {
        // Finishes one-shot poses. A completed second-jump rise turns into the fall pose unless
        // glide is held (glidePressedIndex above 0), and a completed roll returns to running.
        if (getName().equals(ST_JUMP2_UP) && getAnimationComplete()) {
            if (MyRank.glidePressedIndex <= 0) {
                changeAnimation(getAnimationPack(), ST_JUMP2_DOWN, (byte) 0, false);
            }
        } else if (getName().equals(ST_ROLL) && getAnimationComplete()) {
            changeAnimation(getAnimationPack(), ST_MOVE, (byte) 2, false);
        }
    }

    /** *********************************** end AutoChange Animation ******************************************/

    /**
     * @param group 参照组
     * @return <br>
     * true 可以跳跃 <br>
     * false 不可以跳跃
     */
    private boolean canJumpUp(GGroupEx group, float x, boolean isAll) {
        // Returns true with no layer, or while big. Otherwise it tests a box raised 30 units above
        // the role box, from y-102 to y-30 with the default area, against every brick (flag 1). x
        // is the layer's screen offset added to each image x.
        if (group == null || MyRank.itemTime_big > 0) return true;
        float tx = getX() + getArea(0);
        float ty = getY();
        float runY2 = getArea(1);
        float tw = getArea(2);
        float th = getArea(3);
        // With isAll false only the right half is tested: from the role x to x+20 for the default
        // 40-wide area.
        if (!isAll) {
            tx = getX() + getArea(0) + getArea(2) / 2;
            tw = getArea(2) / 2;
        }
        SnapshotArray<Actor> olst = group.getChildren(); // 当前关卡内所有对象
        for (int i = 0; i < olst.size; i++) {
            // An exact getClass() match, so subclasses of MyPoolImage are not tested.
            if (olst.get(i).getClass() == MyPoolImage.class) {
                // 获取图片类对象
                MyPoolImage image = (MyPoolImage) olst.get(i);
                int imageFlag = image.getFlag();
                float runX2 = image.getX() + x;
                float runY = image.getY();
                float imageW = image.getArea(2);
                float imageH = image.getArea(3);
                switch (imageFlag) {
                    case 1:
                        // Any brick in that band blocks, and the search stops at the first one.
                        if (GTools.hit(tx, ty + runY2 - 30, tw, th, runX2, runY, imageW, imageH)) {
                            return false;
                        }
                        break;
                }
            }
        }
        return true;
    }

    /**
     * 初始化角色执行动作
     */
    private Action check() {
        // The runnable holds the per-act work. check() returns it unwrapped so the constructor can
        // wrap it in RepeatAction.FOREVER.
        Action a1 = Actions.run(new Runnable() {
            @Override
            public void run() {

                // Head, feet, front and screen checks run in that order on each act, so the foot
                // test already sees any y change from a head bounce and the front test sees a
                // landing.
                if (!getDead()) { // 只有角色未死亡才进行此操作，已死时停止
                    // runX turns layer x into screen x: each object is tested at its x minus
                    // runOverX minus this frame's scroll speed.
                    float runX = -MyRank.runOverX - MyRank.curScorllSpeed;
                    // 判断头顶碰撞
                    hitObject_up(group, runX);
                    // 判断脚下碰撞，没有碰到则下落
                    hitObject_down(group, runX);
                    // 判断前方碰撞
                    hitObject_right(group, runX);
                    // 判断角色位置是否需要调整
                    checkScreen();
                } else
                    removeJumpAction();
            }
        });
        return a1;
    }

    /**
     * 角色在焦点位置之前时向焦点移动，超过焦点位置时固定在焦点位置 <br>
     * 角色跌出地图时判定死亡
     */
    private void checkScreen() {
        // Skipped after the rank ends, during rush and outside rank mode.
        if (MyRank.isRankOver || MyRank.itemTime_rush > 0 || !isRank) return;
        // Behind the focus x, a new instant nudge is added on every act until the role reaches it.
        if (getX() < MyRank.FOUCE_X)
            addMoveToFocusAction();
        // Past the focus, the role is snapped back and the latest nudge removed.
        if (getX() > MyRank.FOUCE_X) {
            setX(MyRank.FOUCE_X);
            removeMoveToFocusAction();
        }
        // With the default 72-tall box, the role dies once y reaches 552 and is clamped there. On
        // later acts the dead branch of check() cancels the fall.
        if (getY() >= getArea(3) + 480) { //角色跳出地图时判断游戏结束
            setDead(true);
            setY(getArea(3) + 480);
        }
    }

    /**
     * Called after the foot test found no support. If a normal jump has just started (isJump), the
     * flag is cleared instead of starting a fall. Only the grounded poses (move, squat, roll)
     * start a fall; airborne poses keep their own sequences.
     */
    private void fall() {
        if (isJump) {
            isJump = false;
        } else if (getName().equals(ST_MOVE) ||
                getName().equals(ST_SQUAT) || getName().equals(ST_ROLL)) {
            addDownAction();
        }
    }

    /**
     * Makes floor tiles bounce when a big role takes off or lands. Every child of layer 0 is cast
     * to MyPoolImage, so that layer must hold only MyPoolImage actors.
     */
    private void floorFloating() {
        SnapshotArray<Actor> olst = MyRank.rankMap.getGroup(0).getChildren();

        for (int i = 0; i < olst.size; i++) {

            MyPoolImage image = (MyPoolImage) olst.get(i);
            int imageFlag = image.getFlag();
            switch (imageFlag) {
                case 0:

                    // The region is x -100 to 3400 and y 0 to 480, which covers far more than the
                    // screen. Tile x is shifted by the map x.
                    if (GTools.hit(-100, 0, 3500, 480, image.getX() + MyRank.rankMap.getX() + image.getArea(0), image.getY() + image.getArea(1), image.getArea(2), image.getArea(3))) {

                        // Each hit floor tile moves 7 units and back over 0.2 s, ending where it
                        // started.
                        image.addAction(Actions.sequence(Actions.moveBy(0, 7, 0.1f), Actions.moveBy(0, -7, 0.1f)));

                    }
                    break;
            }

        }
    }

    /**
     * 返回角色的行为动作
     *
     * @return 角色动作
     */
    public static Action getCheckAction() {
        return checkAction;
    }

    /**
     * 获取角色的状态
     *
     * @return true 死亡 <br>
     * false 活着
     */
    public static boolean getDead() {
        return isDead;
    }

    /**
     * 判断角色是否落到地面、踩到怪物或弹簧 <br>
     * 没有落地则下落
     *
     * @param layers  参考层画面
     * @param offsetX 偏移位置
     */
    private void hitObject_down(GGroupEx[] layers, float offsetX) {
        // Foot test against floors, monsters and springs.
        if (layers == null)
            return;
        // During the death-fly time, a grounded role just drops with circleIn and no collision
        // runs. Flying or squat-dropping roles are left as they are.
        if (MyRank.isDeathFlyTime) {
            if ((getName().equals(ST_MOVE) || getName().equals(ST_SQUAT)) && !isFly && !isSquatDown) {
                addAction(Actions.sequence(changeAnimationAction(ST_JUMP2_DOWN, (byte) 0, false), Actions.moveBy(0, JUMPDOWN_HEIGHT, JUMPDOWN_TIME, Interpolation.circleIn)));
            }
            return;
        }
        for (int layerIndex = 0; layerIndex < layers.length; layerIndex++) { // 判断地板，怪物，弹簧
            if (layers[layerIndex] == null)
                continue;
            SnapshotArray<Actor> olst = layers[layerIndex].getChildren();
            // new_getY collects the y a stomp pushes the role to. It is applied after the layer
            // scan, so the remaining objects are still tested at the old y.
            float new_getY = 0;
            for (int oIndex = 0; oIndex < olst.size; oIndex++) { // 当前关卡内所有对象
                // Objects at screen x 424 or beyond are skipped; the front and head tests use the
                // same bound.
                if (olst.get(oIndex).getX() + offsetX >= 424)
                    continue; // 当前对象x轴超出检测范围时，不检测
                // Foot box: with the default area it spans x-20 to x+15 and from y-67 down to y+20
                // (height 87), reaching 20 below the feet to catch floors. While rising the height
                // drops to 47, ending 20 above the feet, so floors passed on the way up do not
                // catch the role.
                float rx = getX() + getArea(0);
                float ry = getY() + getArea(1) + 5;
                float rw = getArea(2) - 5;
                float rh = getArea(3) - 5;
                if (getName().equals(ST_JUMP_UP) || getName().equals(ST_JUMP2_UP)) {
                    rh -= 20;
                } else {
                    rh += 20;
                }
                if (olst.get(oIndex).getClass() == MyPoolImage.class) {
                    // 获取图片类对象
                    MyPoolImage image = (MyPoolImage) olst.get(oIndex);
                    int imageFlag = image.getFlag();

                    float runX2 = image.getX();
                    float runY2 = image.getY();
                    float imageWidth = image.getArea(2);
                    float imageHeight = image.getArea(3);
                    switch (imageFlag) {
                        case 0: // 地面
                        case 8: // 热气球(搞装饰)
                            // Floors and flag-8 images: the role lands by taking the image y and
                            // calling land(). Returning here skips fall(). tempW starts from rw,
                            // is widened per pack by setTemp, and is tested 15 narrower.
                            tempW = rw;
                            setTemp(new float[]{0, 0, 5, 0}, new float[]{0, 0, 8, 0}, new float[]{0, 0, 10, 0}, new float[]{0, 0, 25, 0}, new float[]{0, 0, 25, 0});
                            // While rushing, the role never lands on floors.
                            if (MyRank.itemTime_rush > 0) break;
                            if (GTools.hit(rx, ry, tempW - 15, rh, runX2 + offsetX, runY2, imageWidth, imageHeight)) {
                                setY(image.getY());
                                land(); // 重新绘制角色
                                return;
                            }
                            break;
                    }
                } else if (olst.get(oIndex).getClass() == MyPoolSprite.class) {
                    MyPoolSprite sprite = (MyPoolSprite) olst.get(oIndex);
                    switch (sprite.getFlag()) {
                        // Stomping a flag-3 monster: the test box reaches 5 further left and 15
                        // further down than the foot box. The monster is flung off, scored and
                        // freed. oIndex is stepped back so the next child is not skipped.
                        case 3: // 怪物一二
                            tempW = rw;
                            setTemp(new float[]{0, 0, 10, 0}, new float[]{0, 0, 20, 0}, new float[]{0, 0, 30, 0}, new float[]{0, 0, 40, 0}, new float[]{0, 0, 40, 0});

                            float object_sprite_X = sprite.getX();
                            float object_sprite_A_X = sprite.getArea(0);
                            float object_sprite_Y = sprite.getY();
                            float object_sprite_A_Y = sprite.getArea(1);
                            float object_sprite_W = sprite.getArea(2);
                            float object_sprite_H = sprite.getArea(3);
                            if (GTools.hit(rx - 5, ry, 5 + tempW, 15 + rh, object_sprite_X + offsetX + object_sprite_A_X, object_sprite_Y + object_sprite_A_Y, object_sprite_W, object_sprite_H)) {
                                MyRank.glideOneTime = true;
                                // The role is placed 10 above the monster's top: sprite y minus
                                // its box height minus 10.
                                new_getY = sprite.getY() - sprite.getArea(3) - 10;
                                if (!MyData.gameData.isFluency())
                                    MyRank.particle_tread.create(sprite.getX() + offsetX + MyRank.runOverX, sprite.getY() - sprite.getArea(3) / 2, MyRank.group_move);
                                MyRank.flyThing(sprite, 760);
                                addScoreNumber(sprite, offsetX);
                                sprite.free();
                                oIndex--;
                                judgeTask(4);
                                // At normal size the role bounces off with a 75-unit tread jump.
                                // When big and not rushing there is no jump, and the target y is
                                // lowered by another 30, which lifts the role higher.
                                if (MyRank.itemTime_big <= 0) {
                                    addJumpAction(TREAD_HEIGHT, TREAD_TIME, true); //弹起
                                } else {
                                    if (MyRank.itemTime_rush <= 0)
                                        new_getY -= 30; //后退
                                }
                                GSound.playSound("r_monster_break.ogg");
                            }
                            break;
                        case 7: // 弹簧
                            // A spring from above: y snaps to the spring top, isSpring is raised
                            // and the spring jump starts. Returning skips the remaining objects
                            // and fall().
                            float _x = sprite.getX();
                            float aX = sprite.getArea(0);
                            float _y = sprite.getY();
                            float aY = sprite.getArea(1);
                            float _w = sprite.getArea(2);
                            float _h = sprite.getArea(3);
                            if (MyRank.itemTime_rush > 0) break;
                            if (GTools.hit(rx, ry, rw - 10, rh, _x + offsetX + aX, _y + aY, _w, _h)) { // 判断是否踩到弹簧
                                MyRank.glideOneTime = true;
                                setY(sprite.getY() - sprite.getArea(3));
                                MyRank.isSpring = true;
                                addSpringAction(); // 角色弹跳
                                GSound.playSound("r_spring.ogg");
                                return;
                            }
                            break;
                        case 12: // 气球怪
                        case 13: // 气球怪
                            // Balloon monsters from above are ignored while rushing. The test box
                            // starts 25 lower and is 20 narrower and 25 shorter than the foot box.
                            if (MyRank.itemTime_rush > 0) break;
                            tempW = rw;
                            setTemp(new float[]{0, 0, 5, 0}, new float[]{0, 0, 10, 0}, new float[]{0, 0, 15, 0}, new float[]{0, 0, 20, 0}, new float[]{0, 0, 20, 0});
                            object_sprite_X = sprite.getX();
                            object_sprite_A_X = sprite.getArea(0);
                            object_sprite_Y = sprite.getY();
                            object_sprite_A_Y = sprite.getArea(1);
                            object_sprite_W = sprite.getArea(2);
                            object_sprite_H = sprite.getArea(3);
                            if (GTools.hit(rx, ry + 25, tempW - 20, rh - 25, object_sprite_X + offsetX + object_sprite_A_X, object_sprite_Y + object_sprite_A_Y, object_sprite_W, object_sprite_H)) { // 判断是否踩到气球怪
                                MyRank.glideOneTime = true;
                                MyRank.flyThing(sprite, 760);
                                addScoreNumber(sprite, offsetX);
                                // The position and origin shift set the pivot for the 0.8 vertical
                                // squash lasting 0.07 s. Its callback spawns particles, frees the
                                // monster and plays the break sound a second time.
                                sprite.setPosition(sprite.getX(), sprite.getY() + sprite.getHeight());
                                sprite.setOriginY(sprite.getHeight());
                                sprite.addAction(Actions.sequence(Actions.scaleTo(1, 0.8f, 0.07f, Interpolation.swingOut), GSimpleAction.simpleAction(new GSimpleAction.GActInterface() {
                                    @Override
                                    public boolean run(float arg0, Actor arg1) {
                                        if (!MyData.gameData.isFluency())
                                            MyRank.particle_tread.create(((MyPoolSprite) arg1).getX() + offsetX + MyRank.runOverX, ((MyPoolSprite) arg1).getY() - ((MyPoolSprite) arg1).getArea(3) / 2, MyRank.group_move);
                                        ((MyPoolSprite) arg1).free();
                                        GSound.playSound("r_monster_break.ogg");
                                        return true;
                                    }
                                })));
                                // The role bounces 50 units up in 0.166 s.
                                addJumpAction(DIAMONDS_HEIGHY, DIAMONDS_TIME, true);
                                GSound.playSound("r_monster_break.ogg");
                            }
                            break;
                    }
                }
            }
            // Applied once per layer. Zero means no stomp, so a stomp target of exactly y 0 would
            // be ignored.
            if (new_getY != 0) {
                setY(new_getY);
            }
        }
        // Reached when no floor or spring returned early, including after stomps. A tread bounce
        // has just set isJump, which fall() consumes instead of starting a drop.
        fall();
    }

    /**
     * 判断角色前方与物体的碰撞 <br>
     * 地面、砖块、金币、怪物、道具等
     *
     * @param layers  参考层画面
     * @param offsetX 偏移位置
     */
    private void hitObject_right(GGroupEx[] layers, float offsetX) {
        // Front test. A fatal or item hit ends the whole scan early; walls and pickups let it
        // continue.
        if (layers == null)
            return;
        // hit is reused by several cases and only read right after each test.
        boolean hit = false; // 碰撞标识
        for (int layerIndex = 0; layerIndex < layers.length; layerIndex++) { // 判断地板，怪物，地刺
            if (layers[layerIndex] == null)
                continue;
            SnapshotArray<Actor> olst = layers[layerIndex].getChildren();
            for (int oIndex = 0; oIndex < olst.size; oIndex++) { // 当前关卡内所有对象
                if (olst.get(oIndex).getX() + offsetX >= 424)
                    continue; // 当前对象x轴超出检测范围时，不检测
                // Front box: with the default area it runs from x-20 to x+20 and from y-72 to y-5
                // (height 67).
                float rx = getX() + getArea(0);
                float ry = getY() + getArea(1);
                float rw = getArea(2);
                float rh = getArea(3) - 5;

                if (olst.get(oIndex).getClass() == MyPoolImage.class) {
                    // 获取图片类对象
                    MyPoolImage image = (MyPoolImage) olst.get(oIndex);
                    int imageFlag = image.getFlag();

                    float runX2 = image.getX() + offsetX;
                    float runY2 = image.getY();
                    float imageWidth = image.getArea(2);
                    float imageHeight = image.getArea(3);
                    switch (imageFlag) {
                        // A floor met from the side acts as a wall. While falling, the box is cut
                        // by 10 (30 when big), plus another 10 in the test, so the floor being
                        // landed on does not push the role back. Death-fly and rush ignore these
                        // walls.
                        case 0: // 地面
                            tempW = rw;
                            setTemp(new float[]{0, 0, 10, 0}, new float[]{0, 0, 20, 0}, new float[]{0, 0, 30, 0}, new float[]{0, 0, 40, 0}, new float[]{0, 0, 40, 0});
                            if (getName().equals(ST_JUMP2_DOWN) || getName().equals(ST_JUMP_DOWN)) {
                                if (MyRank.itemTime_big > 0) {
                                    rh -= 30;
                                } else
                                    rh -= 10;
                            }

                            if (MyRank.isDeathFlyTime) break;
                            if (MyRank.itemTime_rush > 0) break;
                            hit = GTools.hit(rx, ry, tempW, rh - 10, runX2, runY2, imageWidth, imageHeight);
                            if (hit) {
                                // Example: a floor at screen x 300, with tempW 40 and area x -20,
                                // gives setX(280), so the box spans 260 to 300.
                                setX(image.getX() + offsetX - tempW - getArea(0));
                            }
                            break;

                        // A brick blocks a normal role, aligning its right edge to the brick's
                        // left.
                        case 1: // 砖
                            hit = GTools.hit(rx, ry, rw, rh, runX2, runY2, imageWidth, imageHeight);
                            if (hit) {
                                // A big or rushing role smashes the brick instead, with three
                                // particles at a quarter, half and three quarters of its height. A
                                // big role that is not rushing is also pushed back 10 units, but
                                // never left of x 190.
                                if (MyRank.itemTime_big <= 0 && MyRank.itemTime_rush <= 0) {
                                    setX(image.getX() + offsetX - getArea(2) - getArea(0));
                                } else {
                                    if (MyRank.itemTime_rush <= 0)
                                        setPosition(Math.max(getX() - 10, 190), getY());
                                    if (!MyData.gameData.isFluency()) {
                                        MyRank.particle_tread.create(image.getX() + MyRank.rankMap.getX() + MyRank.runOverX, image.getY() + image.getArea(3) / 4, MyRank.group_move);
                                        MyRank.particle_tread.create(image.getX() + MyRank.rankMap.getX() + MyRank.runOverX, image.getY() + image.getArea(3) / 2, MyRank.group_move);
                                        MyRank.particle_tread.create(image.getX() + MyRank.rankMap.getX() + MyRank.runOverX, image.getY() + image.getArea(3) / 4 * 3, MyRank.group_move);
                                    }
                                    image.remove();
                                    image.clear();
                                    oIndex--;
                                    GSound.playSound("r_monster_break.ogg");
                                }
                            }
                            break;

                        // Reaching the flag-99 goal moves the map's head and head base by (-400,
                        // -300) over 3 s. They spin two turns in 0.5 s and shrink to a tenth.
                        case 99: // 胜利
                            hit = GTools.hit(rx, ry, rw, rh, runX2, runY2, imageWidth, imageHeight);
                            if (hit) {
                                MoveByAction headMove = Actions.moveBy(-400, -300, 3, Interpolation.pow2Out);
                                RotateByAction headRotate = Actions.rotateBy(-720, 0.5f, Interpolation.pow3Out);
                                MoveByAction baseMove = Actions.moveBy(-400, -300, 3, Interpolation.pow2Out);
                                RotateByAction baseRotate = Actions.rotateBy(-720, 0.5f, Interpolation.pow3Out);
                                ScaleToAction headScale = Actions.scaleTo(0.1f, 0.1f, 0.5f);
                                ScaleToAction baseScale = Actions.scaleTo(0.1f, 0.1f, 0.5f);
                                ParallelAction headAction = Actions.parallel(headMove, headRotate, headScale);
                                ParallelAction baseAction = Actions.parallel(baseMove, baseRotate, baseScale);
                                MyRank.rankMap.getRoleHead().addAction(headAction);
                                MyRank.rankMap.getRoleHeadbase().addAction(baseAction);
                                image.free();
                                // Decrementing layerIndex makes the outer loop scan this layer
                                // again after the current pass.
                                layerIndex--;
                            }
                            break;
                        // Image coins (flag 14) add their score to huaFeiKaNum. Values 1, 2, 5 and
                        // 10 each spawn their own popup effect; other values add without one.
                        case 14: // 金币

                            tempX = rx;
                            tempY = ry;
                            tempW = rw;
                            tempH = rh;
                            // Pickup boxes grow per animation pack. For a lion pack the box moves
                            // 50 left and 50 up and becomes 110 wider and 50 taller.
                            setTemp(new float[]{-20, -20, 40, 20}, new float[]{-30, -20, 60, 20}, new float[]{-40, -30, 80, 30}, new float[]{-50, -50, 110, 50}, new float[]{-50, -50, 110, 50});
                            float s_x = image.getX();
                            float a_x = image.getArea(0);
                            float s_y = image.getY();
                            float a_y = image.getArea(1);
                            float s_w = image.getArea(2);
                            float s_h = image.getArea(3);
                            // While big or rushing, the box also reaches 20 higher with the same
                            // bottom edge.
                            hit = GTools.hit(tempX, MyRank.itemTime_big > 0 || MyRank.itemTime_rush > 0 ? tempY - 20 : tempY, tempW, MyRank.itemTime_big > 0 || MyRank.itemTime_rush > 0 ? tempH + 20 : tempH, s_x + offsetX + a_x, s_y + a_y, s_w, s_h);
                            if (hit) {//判断碰到金币
                                GSound.playSound("r_get_flystar.ogg");
                                MyRank.huaFeiKaNum += image.getScore();
                                switch ((int) image.getScore()) {
                                    case 1:
                                        MyRank.ui_huafei_jia1.create(image.getX() + image.getWidth() + offsetX, image.getY() - image.getHeight(), MyRank.group_UI);
                                        break;
                                    case 2:
                                        MyRank.ui_huafei_jia2.create(image.getX() + image.getWidth() + offsetX, image.getY() - image.getHeight(), MyRank.group_UI);
                                        break;
                                    case 5:
                                        MyRank.ui_huafei_jia5.create(image.getX() + image.getWidth() + offsetX, image.getY() - image.getHeight(), MyRank.group_UI);
                                        break;
                                    case 10:
                                        MyRank.ui_huafei_jia10.create(image.getX() + image.getWidth() + offsetX, image.getY() - image.getHeight(), MyRank.group_UI);
                                        break;
                                }
                                image.free();
                                oIndex--;
                            }
                            break;
                        // Treasure chest (flag 100): the chest actor moves from the map into
                        // group_UI and is shifted by runOverX so it keeps its screen place.
                        case 100:  //宝箱
                            boolean baoHit;
                            baoHit = GTools.hit(rx, ry, rw, rh, runX2, runY2, imageWidth, imageHeight);
                            if (baoHit) {
                                MyRank.rankMap.getBaoXiang().setPosition(MyRank.rankMap.getBaoXiang().getX() - MyRank.runOverX, MyRank.rankMap.getBaoXiang().getY());
                                MyRank.group_UI.addActor(MyRank.rankMap.getBaoXiang());
                                // The target slot follows the highest chest flag set: x 721, 641
                                // or 558. The arrows are shown or hidden to match. ox and oy are
                                // fields, so with no flag set they keep their previous values, 0
                                // at first.
                                if (MyRank.rankMap.isAddBaoXiang3()) {
                                    ox = 721;
                                    oy = 12;
                                    MyRank.bxJianTou1.setVisible(true);
                                    MyRank.bxJianTou2.setVisible(true);
                                    MyRank.bxJianTou3.setVisible(true);
                                    MyRank.jianTouSprite.setVisible(false);
                                } else if (MyRank.rankMap.isAddBaoXiang2()) {
                                    ox = 641;
                                    oy = 12;
                                    MyRank.bxJianTou1.setVisible(true);
                                    MyRank.bxJianTou2.setVisible(true);
                                    MyRank.bxJianTou3.setVisible(false);
                                    MyRank.jianTouSprite.setPosition(MyRank.bxJianTou3.getX() + MyRank.bxJianTou3.getWidth() / 2, MyRank.bxJianTou3.getY() + MyRank.bxJianTou3.getHeight() / 2);
                                } else if (MyRank.rankMap.isAddBaoXiang1()) {
                                    ox = 558;
                                    oy = 18;
                                    MyRank.bxJianTou1.setVisible(true);
                                    MyRank.bxJianTou2.setVisible(false);
                                    MyRank.bxJianTou3.setVisible(true);
                                    MyRank.jianTouSprite.setPosition(MyRank.bxJianTou2.getX() + MyRank.bxJianTou2.getWidth() / 2, MyRank.bxJianTou2.getY() + MyRank.bxJianTou2.getHeight() / 2);
                                }

                                // The chest flies to the slot while scaling to 0.296 in 0.3 s.
                                // act3 then spawns a particle at slot + (20, 18), reading ox and
                                // oy when it runs.
                                Action act1 = Actions.moveTo(ox, oy, 0.3f, Interpolation.sineIn);
                                Action act2 = Actions.scaleTo(0.296f, 0.296f, 0.3f, Interpolation.sineIn);
                                Action act3 = GSimpleAction.simpleAction(new GSimpleAction.GActInterface() {
                                    @Override
                                    public boolean run(float delta, Actor arg1) {
                                        MyRank.ui_BaoXiang.create(ox + 20, oy + 18, MyRank.group_particle1_stop);
                                        return true;
                                    }
                                });
                                MyRank.rankMap.getBaoXiang().addAction(Actions.sequence(Actions.parallel(act1, act2), act3));

                                image.free();
                                MyRank.baoXiangNum++;
                                // As with the goal, this layer is scanned again after the current
                                // pass.
                                layerIndex--;
                            }

                            break;
                    }
                } else if (olst.get(oIndex).getClass() == MyPoolSprite.class) {
                    MyPoolSprite sprite = (MyPoolSprite) olst.get(oIndex);
                    int fg = sprite.getFlag();
                    switch (fg) {
                        // Flag 2 is a coin and flag 9 a flying star; both use the widened pickup
                        // box.
                        case 2:    //判断碰到金币
                        case 9:
                            tempX = rx;
                            tempY = ry;
                            tempW = rw;
                            tempH = rh;
                            setTemp(new float[]{-20, -20, 40, 20}, new float[]{-30, -20, 60, 20}, new float[]{-40, -30, 80, 30}, new float[]{-50, -50, 110, 50}, new float[]{-50, -50, 110, 50});
                            float object_sprite_X3 = sprite.getX();
                            float object_sprite_aX3 = sprite.getArea(0);
                            float object_sprite_Y3 = sprite.getY();
                            float object_sprite_aY3 = sprite.getArea(1);
                            float object_sprite_W3 = sprite.getArea(2);
                            float object_sprite_H3 = sprite.getArea(3);
                            hit = GTools.hit(tempX, MyRank.itemTime_big > 0 || MyRank.itemTime_rush > 0 ? tempY - 20 : tempY, tempW, MyRank.itemTime_big > 0 || MyRank.itemTime_rush > 0 ? tempH + 20 : tempH, object_sprite_X3 + offsetX + object_sprite_aX3, object_sprite_Y3 + object_sprite_aY3, object_sprite_W3, object_sprite_H3);
                            if (hit) {
                                // Coin lumps: bonusIndex counts coins taken from the current lump,
                                // and isChangeGold counts the changed ones. Taking a coin from a
                                // lump with a different index restarts both counts.
                                if (sprite.getFlag() == 2) {
                                    if (lastCoinlumpName != null) {
                                        if (sprite.getCoinLumpIndex() != tempCoinLumpIndex) {
                                            bonusIndex = 0;
                                            isChangeGold = 0;
                                        }
                                    }
                                    lastCoinlumpName = sprite.getCoinLumpName();
                                    tempCoinLumpIndex = sprite.getCoinLumpIndex();
                                    bonusIndex++;
                                    if (sprite.isChange()) {
                                        isChangeGold++;
                                    }
                                    // When the count reaches the lump's coin total, the bonus is
                                    // lump score * (1 + changed/total). Example: score 6, 4 coins,
                                    // 2 changed gives 6 * 1.5 = 9.
                                    if (bonusIndex == MyData.coinLumpData.get(sprite.getCoinLumpName()).coinData.length) {
                                        float percent = (float) isChangeGold / (float) bonusIndex;
                                        int _score = (int) (MyData.coinLumpData.get(sprite.getCoinLumpName()).score * (percent + 1));
                                        // Bonuses of 7 to 9 and of 10 or more each pick one of
                                        // three voices. Each draw is independent: 40% first, then
                                        // 36%, then 24%.
                                        if (_score > 6 && _score < 10) {
                                            if (Math.random() > 0.6)
                                                GSound.playSound("nice.ogg");
                                            else if (Math.random() > 0.4) GSound.playSound("cool.ogg");
                                            else GSound.playSound("zan.ogg");
                                        } else if (_score > 9) {
                                            if (Math.random() > 0.6)
                                                GSound.playSound("haobang.ogg");
                                            else if (Math.random() > 0.4) GSound.playSound("chaozan.ogg");
                                            else GSound.playSound("shuaidaile.ogg");
                                        }
                                        // The bonus uses the mount factor and, when enabled, the
                                        // bonus multiple: 9 with multiple 2 on mount 2 adds 36.
                                        // bonusIndex restarts for the next lump.
                                        int numMountid = MyData.gameData.isTakeMount() ? (MyData.gameData.getMountSelectId() == 2 ? 2 : 1) : 1;
                                        addBonus(_score);
                                        bonusIndex = 0;
                                        if (MyData.gameData.isBouns()) {
                                            MyRank.score += numMountid * (_score * MyData.gameData.getBounsMultiple());
                                        } else {
                                            MyRank.score += numMountid * _score;
                                        }

                                    }
                                }
                                float coin_x = sprite.getX();
                                float run_overX = MyRank.runOverX;
                                float coin_y = sprite.getY();
                                if (!MyData.gameData.isFluency())
                                    MyRank.particle_coinDisappear.create(coin_x + offsetX + run_overX, coin_y, MyRank.group_move);
                                // In map type 0, every coin or star hit fills the power gauge by
                                // one, even a star that cannot be eaten yet.
                                if (MyRank.mapType == 0) MyRank.power++;  //获取金币增加蓄力槽
                                // Ordinary coins add their own score and pick a sound by value 1
                                // to 6. They count for task 2 when the score is above 9, and for
                                // tasks 1 and 12 when it is 3 or 6.
                                if (sprite.getFlag() != 9) {
                                    MyRank.score += sprite.getScore(); //增加游戏分数
                                    if (sprite.getScore() == 1)
                                        GSound.playSound("r_get_star_01.ogg");
                                    else if (sprite.getScore() == 2)
                                        GSound.playSound("r_get_star_02.ogg");
                                    else if (sprite.getScore() == 3)
                                        GSound.playSound("r_get_star_03.ogg");
                                    else if (sprite.getScore() == 4)
                                        GSound.playSound("r_get_star_04.ogg");
                                    else if (sprite.getScore() == 5)
                                        GSound.playSound("r_get_star_05.ogg");
                                    else if (sprite.getScore() == 6)
                                        GSound.playSound("r_get_star_06.ogg");
                                    else
                                        GSound.playSound("r_get_star_pet.ogg");
                                    if (sprite.getScore() > 9) {
                                        judgeTask(2);
                                    } else if (sprite.getScore() == 3 || sprite.getScore() == 6) {
                                        judgeTask(1);
                                        judgeTask(12);
                                    }
                                    sprite.free();
                                    oIndex--;
                                } else if (sprite.isCanEat()) {
                                    addScoreNumber(sprite, offsetX);
                                    GSound.playSound("r_get_flystar.ogg");
                                    judgeTask(3);
                                    sprite.free();
                                    oIndex--;
                                    MyRank.starCatcherNum++;
                                }
                            }
                            break;
                        // Running into a flag-3 monster.
                        case 3: // 怪物 方块狗（火箭车）
                            tempW = rw;
                            setTemp(new float[]{0, 0, 10, 0}, new float[]{0, 0, 20, 0}, new float[]{0, 0, 30, 0}, new float[]{0, 0, 0, 0}, new float[]{0, 0, 0, 0});
                            object_sprite_X3 = sprite.getX();
                            object_sprite_aX3 = sprite.getArea(0);
                            object_sprite_Y3 = sprite.getY();
                            object_sprite_aY3 = sprite.getArea(1);
                            object_sprite_W3 = sprite.getArea(2);
                            object_sprite_H3 = sprite.getArea(3);
                            // The test box is 13 shorter than the front box.
                            hit = GTools.hit(rx, ry, tempW, rh - 13, object_sprite_X3 + offsetX + object_sprite_aX3, object_sprite_Y3 + object_sprite_aY3, object_sprite_W3, object_sprite_H3);
                            if (hit) { // 判断角色是否碰到怪物（前方）
                                // Without invincibility the role dies unless it is big or
                                // shielded. A shield is used up for 2.5 s of invincibility. A big
                                // role smashes through and is pushed back 10, to no less than 190,
                                // unless rushing. While invincible the monster is passed through.
                                if (MyRank.invincibleTime <= 0) {
                                    if (MyRank.itemTime_big <= 0 && !MyRank.item_isShield) {
                                        setDead(true); // 角色死亡
                                    } else if (MyRank.itemTime_big <= 0 && MyRank.item_isShield) {
                                        if (!MyData.gameData.isFluency())
                                            MyRank.particle_tread.create(sprite.getX() + offsetX + MyRank.runOverX, sprite.getY() - sprite.getArea(3) / 2, MyRank.group_move);
                                        MyRank.flyThing(sprite, 760);
                                        addScoreNumber(sprite, offsetX);
                                        sprite.free();
                                        judgeTask(4);
                                        MyRank.item_isShield = false;
                                        MyRank.invincibleTime = 2.5f;
                                        GSound.playSound("r_monster_break.ogg");
                                    } else {
                                        if (MyRank.itemTime_rush <= 0)
                                            setPosition(Math.max(getX() - 10, 190), getY());
                                        if (!MyData.gameData.isFluency())
                                            MyRank.particle_tread.create(sprite.getX() + offsetX + MyRank.runOverX, sprite.getY() - sprite.getArea(3) / 2, MyRank.group_move);
                                        MyRank.flyThing(sprite, 760);
                                        addScoreNumber(sprite, offsetX);
                                        sprite.free();
                                        judgeTask(4);
                                        GSound.playSound("r_monster_break.ogg");
                                    }
                                    // Any non-invincible contact ends the scan here.
                                    return;
                                }
                            }
                            break;
                        // Spikes are ignored while rushing, and that return also skips the rest of
                        // the scan.
                        case 4: // 怪物 地刺
                            if (MyRank.itemTime_rush > 0) return;
                            object_sprite_X3 = sprite.getX();
                            object_sprite_aX3 = sprite.getArea(0);
                            object_sprite_Y3 = sprite.getY();
                            object_sprite_aY3 = sprite.getArea(1);
                            object_sprite_W3 = sprite.getArea(2);
                            object_sprite_H3 = sprite.getArea(3);
                            // The box is inset 15 on the left and stops 30 above the front box's
                            // bottom. When big it also starts 30 higher.
                            if (GTools.hit(rx + 15, MyRank.itemTime_big > 0 ? ry - 30 : ry, rw - 15, MyRank.itemTime_big > 0 ? rh : rh - 30, object_sprite_X3 + offsetX + object_sprite_aX3, object_sprite_Y3 + object_sprite_aY3, object_sprite_W3, object_sprite_H3)) { // 判断角色是否碰到怪物（前方）
                                // Any contact returns, including during invincibility, so later
                                // objects are not tested that act.
                                if (MyRank.invincibleTime <= 0) {
                                    if (MyRank.itemTime_big <= 0 && !MyRank.item_isShield) {
                                        setDead(true);
                                        return;
                                    } else if (MyRank.itemTime_big <= 0 && MyRank.item_isShield) {
                                        if (!MyData.gameData.isFluency())
                                            MyRank.particle_tread.create(sprite.getX() + offsetX + MyRank.runOverX, sprite.getY() - sprite.getArea(3) / 2, MyRank.group_move);
                                        judgeTask(4);
                                        sprite.free();
                                        GSound.playSound("r_monster_break.ogg");
                                        MyRank.item_isShield = false;
                                        MyRank.invincibleTime = 2.5f;
                                        return;
                                    } else {
                                        if (MyRank.itemTime_rush <= 0)
                                            setPosition(Math.max(getX() - 10, 190), getY());
                                        if (!MyData.gameData.isFluency())
                                            MyRank.particle_tread.create(sprite.getX() + offsetX + MyRank.runOverX, sprite.getY() - sprite.getArea(3) / 2, MyRank.group_move);
                                        sprite.free();
                                        judgeTask(4);
                                        GSound.playSound("r_monster_break.ogg");
                                    }
                                }
                                return;
                            }
                            break;
                        // The escaping bird reacts to distance, not contact.
                        case 5: // 怪物 逃跑鸟

                            float s_x6 = sprite.getX() + offsetX + sprite.getArea(0);
                            float s_y6 = sprite.getY();
                            float s_aY6 = sprite.getArea(1);
                            float s_w6 = sprite.getArea(2);
                            float s_h6 = sprite.getArea(3);
                            // Once its left edge is within 400 of the role x, a name ending in 0
                            // switches to the same stem ending in 1. A finished 1 then switches to
                            // 2.
                            if (s_x6 <= getX() + 400) {
                                String act = sprite.getName();
                                String actType = act.substring(act.length() - 1, act.length());
                                String actName = act.substring(0, act.length() - 1);
                                if (actType.equals("0")) {
                                    sprite.changeAnimation(sprite.getAnimationPack(), actName + "1", (byte) 0, false);
                                } else if (actType.equals("1") && sprite.getAnimationComplete()) {
                                    sprite.changeAnimation(sprite.getAnimationPack(), actName + "2", (byte) 0, false);
                                }
                            }
                            // The test box is 15 lower, 15 narrower and 20 shorter than the front
                            // box. Outcomes follow the spike rules without task credit.
                            if (GTools.hit(rx, ry + 15, rw - 15, rh - 20, s_x6, s_aY6 + s_y6, s_w6, s_h6)) { // 判断角色是否碰到怪物（前方）
                                if (MyRank.invincibleTime <= 0) {
                                    if (MyRank.itemTime_big <= 0 && !MyRank.item_isShield) {
                                        setDead(true);
                                        return;
                                    } else if (MyRank.itemTime_big <= 0 && MyRank.item_isShield) {
                                        if (!MyData.gameData.isFluency())
                                            MyRank.particle_tread.create(sprite.getX() + offsetX + MyRank.runOverX, sprite.getY() - sprite.getArea(3) / 2, MyRank.group_move);
                                        sprite.free();
                                        MyRank.item_isShield = false;
                                        MyRank.invincibleTime = 2.5f;
                                        GSound.playSound("r_monster_break.ogg");
                                        return;
                                    } else {
                                        if (MyRank.itemTime_rush <= 0)
                                            setPosition(Math.max(getX() - 10, 190), getY());
                                        if (!MyData.gameData.isFluency())
                                            MyRank.particle_tread.create(sprite.getX() + offsetX + MyRank.runOverX, sprite.getY() - sprite.getArea(3) / 2, MyRank.group_move);
                                        sprite.free();
                                        GSound.playSound("r_monster_break.ogg");
                                    }
                                }
                                return;
                            }
                            break;
                        // Falling hazards are skipped while rushing, ending the scan.
                        case 6: // flag=6 落石flag=15 落雷
                        case 15:
                            if (MyRank.itemTime_rush > 0) return;
                            float s_x7 = sprite.getX() + offsetX;
                            float lx = s_x7 + sprite.getArea(0);
                            float ly = sprite.getY();
                            // The box is inset 15 on the left and stops 30 above the front box's
                            // bottom.
                            if (GTools.hit(rx + 15, ry, rw - 15, rh - 30, lx, ly + sprite.getArea(1), sprite.getArea(2), sprite.getArea(3))) { // 判断角色是否碰到怪物（前方）

                                if (MyRank.invincibleTime <= 0) {
                                    if (MyRank.itemTime_big <= 0 && !MyRank.item_isShield) {
                                        setDead(true); // 角色死亡
                                        // On death the hazard's actions are cleared so it stays
                                        // where it struck. Only flag 6 counts for task 7, in both
                                        // the shield and the big branch.
                                        sprite.clearActions();
                                        return;
                                    } else if (MyRank.itemTime_big <= 0 && MyRank.item_isShield) {
                                        if (!MyData.gameData.isFluency())
                                            MyRank.particle_tread.create(sprite.getX() + offsetX + MyRank.runOverX, sprite.getY() - sprite.getArea(3) / 2, MyRank.group_move);
                                        if (sprite.getFlag() == 6) judgeTask(7);
                                        sprite.free();
                                        MyRank.item_isShield = false;
                                        MyRank.invincibleTime = 2.5f;
                                        GSound.playSound("r_meteor_break.ogg");
                                        return;
                                    } else {
                                        if (MyRank.itemTime_rush <= 0)
                                            setPosition(Math.max(getX() - 10, 190), getY());
                                        if (!MyData.gameData.isFluency())
                                            MyRank.particle_tread.create(sprite.getX() + offsetX + MyRank.runOverX, sprite.getY() - sprite.getArea(3) / 2, MyRank.group_move);
                                        if (sprite.getFlag() == 6) judgeTask(7);
                                        sprite.free();
                                        GSound.playSound("r_meteor_break.ogg");
                                    }
                                }
                                return;
                            }
                            break;
                        // A spring met from the side acts as a wall.
                        case 7: // 弹簧
                            tempW = rw;
                            setTemp(new float[]{0, 0, 10, 0}, new float[]{0, 0, 20, 0}, new float[]{0, 0, 30, 0}, new float[]{0, 0, 40, 0}, new float[]{0, 0, 40, 0});

                            float MX2 = sprite.getX();
                            float mArea_X2 = sprite.getArea(0);
                            float mY2 = sprite.getY();
                            float mArea_Y2 = sprite.getArea(1);
                            float mW2 = sprite.getArea(2);
                            float mH2 = sprite.getArea(3);
                            float icon_X = MX2 + offsetX + mArea_X2;
                            float icon_Y = mY2 + mArea_Y2;
                            boolean isStep = GTools.hit(rx, ry, tempW, rh - 15, icon_X, icon_Y, mW2, mH2);
                            if (isStep) { // 判断是否碰到弹簧
                                // The role is placed so its box's right edge meets the spring's
                                // left edge.
                                setX(sprite.getX() + offsetX + sprite.getArea(0) - rw - getArea(0));
                            }
                            break;
                        // Role items, with a widened pickup box per pack.
                        case 10: // 角色道具
                            tempX = rx;
                            tempY = ry;
                            tempW = rw;
                            tempH = rh;
                            setTemp(new float[]{-10, -10, 20, 10}, new float[]{-20, -10, 40, 10}, new float[]{-30, -30, 60, 30}, new float[]{-50, -50, 100, 50}, new float[]{-50, -50, 100, 50});
                            float s_x2 = sprite.getX();
                            float s_aX2 = sprite.getArea(0);
                            float s_y2 = sprite.getY();
                            float s_aY2 = sprite.getArea(1);
                            float s_w2 = sprite.getArea(2);
                            float s_h2 = sprite.getArea(3);
                            hit = GTools.hit(tempX, MyRank.itemTime_big > 0 ? tempY - 20 : tempY, tempW, MyRank.itemTime_big > 0 ? tempH + 20 : tempH, s_x2 + offsetX + s_aX2, s_y2 + s_aY2, s_w2, s_h2);
                            // Items are ignored once the rank is over. A hit reports task 9,
                            // replaces the previous pickup particle and shows the item title
                            // before the name is checked.
                            if (hit && !MyRank.isRankOver) {
                                judgeTask(9);
                                if (MyRank.eatItem != null) // 扫描粒子技能
                                    MyRank.eatItem.free();
                                MyRank.addItemTitle(1, sprite);
                                MyRank.eatItem = MyRank.particle_eatItem.create(getArea()[0] + getArea()[2] / 2, getArea()[1] + getArea()[3] / 2, MyRank.group_particle1_Role);
                                if (sprite.getName().equals("item1")) { // 加速
                                    sprite.free();
                                    MyRank.eatItem_rush(0);
                                } else if (sprite.getName().equals("item2")) { // 二段加速
                                    sprite.free();
                                    MyRank.eatItem_rush(1);
                                } else if (sprite.getName().equals("item3")) { // 吸磁铁
                                    MyRank.eatItem_magnet();
                                    sprite.free();
                                } else if (sprite.getName().equals("item4")) { // 滚滚梯
                                    MyRank.eatItem_escalator();
                                    sprite.free();
                                } else if (sprite.getName().equals("item5")) { // 保护盾
                                    MyRank.eatItem_shield();
                                    sprite.free();
                                } else if (sprite.getName().equals("item6")) { // 点金木
                                    MyRank.eatItem_changeGold();
                                    sprite.free();
                                } else if (sprite.getName().equals("item7")) { // 变大
                                    MyRank.eatItem_big(0, false);
                                    sprite.free();
                                } else {
                                    // An unknown name keeps the sprite and continues the scan; a
                                    // known one frees it and ends the scan.
                                    break;
                                }
                                return;
                            }
                            break;
                        // Flying items follow the role-item flow but also require isCanEat, play
                        // the pickup sound and match names with the fly prefix.
                        case 11: // 飞行道具
                            tempX = rx;
                            tempY = ry;
                            tempW = rw;
                            tempH = rh;
                            setTemp(new float[]{-10, -10, 20, 10}, new float[]{-20, -10, 40, 10}, new float[]{-30, -30, 60, 30}, new float[]{-50, -50, 100, 50}, new float[]{-50, -50, 100, 50});
                            s_x2 = sprite.getX();
                            s_aX2 = sprite.getArea(0);
                            s_y2 = sprite.getY();
                            s_aY2 = sprite.getArea(1);
                            s_w2 = sprite.getArea(2);
                            s_h2 = sprite.getArea(3);
                            hit = GTools.hit(tempX, MyRank.itemTime_big > 0 ? tempY - 20 : tempY, tempW, MyRank.itemTime_big > 0 ? tempH + 20 : tempH, s_x2 + offsetX + s_aX2, s_y2 + s_aY2, s_w2, s_h2);
                            if (hit && !MyRank.isRankOver && sprite.isCanEat()) {
                                judgeTask(9);
                                MyRank.addItemTitle(1, sprite);
                                if (MyRank.eatItem != null) // 扫描粒子技能
                                    MyRank.eatItem.free();
                                MyRank.eatItem = MyRank.particle_eatItem.create(getArea()[0] + getArea()[2] / 2, getArea()[1] + getArea()[3] / 2, MyRank.group_particle1_Role);
                                GSound.playSound("r_get_item.ogg");

                                if (sprite.getName().equals("flyitem1")) { // 加速
                                    MyRank.eatItem_rush(0);
                                    sprite.free();
                                } else if (sprite.getName().equals("flyitem2")) { // 二段加速
                                    MyRank.eatItem_rush(1);
                                    sprite.free();
                                } else if (sprite.getName().equals("flyitem3")) { // 吸磁铁
                                    MyRank.eatItem_magnet();
                                    sprite.free();
                                } else if (sprite.getName().equals("flyitem4")) { // 滚滚梯
                                    MyRank.eatItem_escalator();
                                    sprite.free();
                                } else if (sprite.getName().equals("flyitem5")) { // 保护盾
                                    MyRank.eatItem_shield();
                                    sprite.free();
                                } else if (sprite.getName().equals("flyitem6")) { // 点金木
                                    MyRank.eatItem_changeGold();
                                    sprite.free();
                                } else if (sprite.getName().equals("flyitem7")) { // 变大
                                    MyRank.eatItem_big(0, false);
                                    sprite.free();
                                } else {
                                    break;
                                }
                                return;
                            }
                            break;
                        // Balloon monsters met from the side.
                        case 12: // 气球怪
                        case 13: // 气球怪
                            tempW = rw;
                            setTemp(new float[]{0, 0, 10, 0}, new float[]{0, 0, 20, 0}, new float[]{0, 0, 30, 0}, new float[]{0, 0, 40, 0}, new float[]{0, 0, 40, 0});
                            float s_x4 = sprite.getX();
                            float s_aX4 = sprite.getArea(0);
                            float s_y4 = sprite.getY();
                            float s_aY4 = sprite.getArea(1);
                            float s_w4 = sprite.getArea(2);
                            float s_h4 = sprite.getArea(3);
                            // When not big, the box starts 20 lower and is 40 shorter; when big it
                            // is only 15 shorter.
                            hit = GTools.hit(rx, MyRank.itemTime_big > 0 ? ry : ry + 20, tempW, MyRank.itemTime_big > 0 ? rh - 15 : rh - 40, s_x4 + offsetX + s_aX4, s_y4 + s_aY4, s_w4, s_h4);
                            if (hit) { // 判断是否碰到气球怪
                                // A normal role is stopped at the monster's left edge. A big or
                                // rushing role smashes it, and the big-only pushback is the same
                                // as for bricks.
                                if (MyRank.itemTime_big <= 0 && MyRank.itemTime_rush <= 0) {
                                    setX(sprite.getX() + offsetX - rw - getArea(0));
                                } else {
                                    if (MyRank.itemTime_rush <= 0)
                                        setPosition(Math.max(getX() - 10, 190), getY());
                                    if (!MyData.gameData.isFluency()) {
                                        MyRank.particle_tread.create(sprite.getX() + MyRank.rankMap.getX() + MyRank.runOverX, sprite.getY() + sprite.getArea(3) / 4, MyRank.group_move);
                                        MyRank.particle_tread.create(sprite.getX() + MyRank.rankMap.getX() + MyRank.runOverX, sprite.getY() + sprite.getArea(3) / 2, MyRank.group_move);
                                        MyRank.particle_tread.create(sprite.getX() + MyRank.rankMap.getX() + MyRank.runOverX, sprite.getY() + sprite.getArea(3) / 4 * 3, MyRank.group_move);
                                    }
                                    sprite.free();
                                    oIndex--;
                                    GSound.playSound("r_monster_break.ogg");
                                }
                            }
                            break;
                        // Energy ball (flag 16): item8 sends three particles to the boss, and
                        // item9 calls eatItemBossKill.
                        case 16: // 超能力能量球
                            tempX = rx;
                            tempY = ry;
                            tempW = rw;
                            tempH = rh;
                            setTemp(new float[]{-10, -10, 20, 10}, new float[]{-20, -10, 40, 10}, new float[]{-30, -30, 60, 30}, new float[]{-50, -50, 100, 50}, new float[]{-50, -50, 100, 50});
                            s_x2 = sprite.getX();
                            s_aX2 = sprite.getArea(0);
                            s_y2 = sprite.getY();
                            s_aY2 = sprite.getArea(1);
                            s_w2 = sprite.getArea(2);
                            s_h2 = sprite.getArea(3);
                            hit = GTools.hit(tempX, MyRank.itemTime_big > 0 ? tempY - 20 : tempY, tempW, MyRank.itemTime_big > 0 ? tempH + 20 : tempH, s_x2 + offsetX + s_aX2, s_y2 + s_aY2, s_w2, s_h2);
                            // The pickup particle and title appear before the name check, so
                            // unknown names still show them.
                            if (hit && !MyRank.isRankOver) {
                                if (MyRank.chidaojv != null) // 扫描粒子技能
                                    MyRank.chidaojv.free();
                                MyRank.chidaojv = MyRank.Ultramanchidaojv.create(getArea()[0] + getArea()[2] / 2, getArea()[1] + getArea()[3] / 2, MyRank.group_particle1_Role);
                                MyRank.addItemTitle(1, sprite);
                                if (sprite.getName().equals("item8")) { // 奥特曼技能
                                    // With the boss already killed, item8 is just freed.
                                    if (MyRank.isBossBeKill) {
                                        sprite.free();
                                        return;
                                    }
                                    // Each particle tracks to the boss, tints it red, restarts the
                                    // hit particle and hides itself. After 0.2 s it restores the
                                    // boss colour and frees itself. That step also removes one
                                    // blood, or in endless boss mode calls addBossHongbao with a
                                    // 50% chance. Only the first one plays the hurt sound.
                                    GParticleSprite sp = MyRank.Ultramandianqiu.create(getX(), getY() - getHeight() / 2, MyRank.group_particle1_stop);
                                    GParticleSprite sp2 = MyRank.Ultramandianqiu.create(getX(), getY() - getHeight() / 2, MyRank.group_particle1_stop);
                                    GParticleSprite sp3 = MyRank.Ultramandianqiu.create(getX(), getY() - getHeight() / 2, MyRank.group_particle1_stop);
                                    DelayAction da1 = Actions.delay(0.2f);
                                    DelayAction da2 = Actions.delay(0.2f);
                                    DelayAction da3 = Actions.delay(0.2f);
                                    Action as1 = GSimpleAction.simpleAction(new GSimpleAction.GActInterface() {
                                        @Override
                                        public boolean run(float arg0, Actor arg1) {
                                            if (MyRank.boss != null) {
                                                MyRank.boss.setColor(1, 1, 1, 1);
                                                if (MyMainMenu.isBossEedless) {
                                                    if (Math.random() > 0.5)
                                                        MyRank.addBossHongbao(MyRank.boss, 0);
                                                } else
                                                    MyRank.boss.setBossBlood(MyRank.boss.getBossBlood() - 1);
                                                GSound.playSound("bosshurt.ogg");
                                            }
                                            sp.setVisible(true);
                                            sp.free();
                                            return true;
                                        }
                                    });
                                    Action as2 = GSimpleAction.simpleAction(new GSimpleAction.GActInterface() {
                                        @Override
                                        public boolean run(float arg0, Actor arg1) {
                                            if (MyRank.boss != null) {
                                                MyRank.boss.setColor(1, 1, 1, 1);
                                                if (MyMainMenu.isBossEedless) {
                                                    if (Math.random() > 0.5)
                                                        MyRank.addBossHongbao(MyRank.boss, 0);
                                                } else
                                                    MyRank.boss.setBossBlood(MyRank.boss.getBossBlood() - 1);
                                            }
                                            sp2.setVisible(true);
                                            sp2.free();
                                            return true;
                                        }
                                    });
                                    Action as3 = GSimpleAction.simpleAction(new GSimpleAction.GActInterface() {
                                        @Override
                                        public boolean run(float arg0, Actor arg1) {
                                            if (MyRank.boss != null) {
                                                MyRank.boss.setColor(1, 1, 1, 1);
                                                if (MyMainMenu.isBossEedless) {
                                                    if (Math.random() > 0.5)
                                                        MyRank.addBossHongbao(MyRank.boss, 0);
                                                } else
                                                    MyRank.boss.setBossBlood(MyRank.boss.getBossBlood() - 1);
                                            }
                                            sp3.setVisible(true);
                                            sp3.free();
                                            return true;
                                        }
                                    });
                                    // The three tracks get 500, 400 and 600 as their second
                                    // argument. sp uses the 600 one, sp2 500 and sp3 400, so the
                                    // three hits arrive separately.
                                    MyTrackAction track1 = MyTrackAction.absorb(MyRank.boss, 500, false);
                                    MyTrackAction track2 = MyTrackAction.absorb(MyRank.boss, 400, false);
                                    MyTrackAction track3 = MyTrackAction.absorb(MyRank.boss, 600, false);

                                    Action as4 = GSimpleAction.simpleAction(new GSimpleAction.GActInterface() {
                                        @Override
                                        public boolean run(float arg0, Actor arg1) {
                                            if (MyRank.boss != null) {
                                                MyRank.boss.setColor(1, 0, 0, 1);
                                                if (MyRank.bossBeiJiZhong != null) {
                                                    MyRank.bossBeiJiZhong.free();
                                                    MyRank.bossBeiJiZhong = null;
                                                }
                                                MyRank.bossBeiJiZhong = MyRank.bossbeijizhong.create(MyRank.boss.getX(), MyRank.boss.getY() - MyRank.boss.getHeight() / 2, MyRank.group_particle1_stop);
                                            }
                                            sp.setVisible(false);
                                            return true;
                                        }
                                    });
                                    Action as5 = GSimpleAction.simpleAction(new GSimpleAction.GActInterface() {
                                        @Override
                                        public boolean run(float arg0, Actor arg1) {
                                            if (MyRank.boss != null) {
                                                MyRank.boss.setColor(1, 0, 0, 1);
                                                if (MyRank.bossBeiJiZhong != null) {
                                                    MyRank.bossBeiJiZhong.free();
                                                    MyRank.bossBeiJiZhong = null;
                                                }
                                                MyRank.bossBeiJiZhong = MyRank.bossbeijizhong.create(MyRank.boss.getX(), MyRank.boss.getY() - MyRank.boss.getHeight() / 2, MyRank.group_particle1_stop);
                                            }
                                            sp2.setVisible(false);
                                            return true;
                                        }
                                    });
                                    Action as6 = GSimpleAction.simpleAction(new GSimpleAction.GActInterface() {
                                        @Override
                                        public boolean run(float arg0, Actor arg1) {
                                            if (MyRank.boss != null) {
                                                MyRank.boss.setColor(1, 0, 0, 1);
                                                if (MyRank.bossBeiJiZhong != null) {
                                                    MyRank.bossBeiJiZhong.free();
                                                    MyRank.bossBeiJiZhong = null;
                                                }
                                                MyRank.bossBeiJiZhong = MyRank.bossbeijizhong.create(MyRank.boss.getX(), MyRank.boss.getY() - MyRank.boss.getHeight() / 2, MyRank.group_particle1_stop);
                                            }
                                            sp3.setVisible(false);
                                            return true;
                                        }
                                    });
                                    // All three sequences are attached before the item is freed,
                                    // so the particles carry on without it.
                                    sp.addAction(Actions.sequence(track3, as4, da1, as1));
                                    sp2.addAction(Actions.sequence(track1, as5, da2, as2));
                                    sp3.addAction(Actions.sequence(track2, as6, da3, as3));
                                    sprite.free();
                                } else if (sprite.getName().equals("item9")) { // 杀死boss技能
                                    MyRank.eatItemBossKill();
                                    sprite.free();
                                } else {
                                    break;
                                }
                                return;
                            }
                            break;
                    }
                }
            }
        }
    }

    /**
     * Collision layers scanned by the hit tests; null outside rank mode.
     */
    private GGroupEx[] group;

    /**
     * 判断角色头顶是否撞到气球怪
     *
     * @param layers  参考层画面
     * @param offsetX 偏移位置
     */
    private void hitObject_up(GGroupEx[] layers, float offsetX) {
        // Head test, against balloon monsters only.
        if (layers == null)
            return;
        float rx = getX();
        float ra_x = getArea(0);
        float ry = getY();
        float ra_y = getArea(1);
        float rw = getArea(2);
        float rh = getArea(3);
        // The head strip is at most 5 tall: min(72 / 5, 5) = 5 for the default box. It starts at
        // the top (y-72) and is 20 narrower than the role. setTemp then extends it 10 to 40 upward
        // per pack.
        float runY = Math.min(rh / 5, 5);
        for (int layerIndex = 0; layerIndex < layers.length; layerIndex++) {
            if (layers[layerIndex] == null)
                continue;
            SnapshotArray<Actor> olst = layers[layerIndex].getChildren();
            for (int oIndex = 0; oIndex < olst.size; oIndex++) { // 当前关卡内所有对象
                if (olst.get(oIndex).getX() + offsetX >= 424)
                    continue;  // 当前对象x轴超出检测范围时，不检测

                // 头顶与气球怪碰撞处理
                if (olst.get(oIndex).getClass() == MyPoolSprite.class) {
                    MyPoolSprite sprite = (MyPoolSprite) olst.get(oIndex);
                    switch (sprite.getFlag()) {
                        case 12:
                        case 13:
                            tempY = ry + ra_y;
                            tempH = runY;
                            setTemp(new float[]{0, -10, 0, 10}, new float[]{0, -20, 0, 20}, new float[]{0, -30, 0, 30}, new float[]{0, -40, 0, 40}, new float[]{0, -40, 0, 40});
                            float s_x1 = sprite.getX();
                            float s_aX1 = sprite.getArea(0);
                            float s_y1 = sprite.getY();
                            float s_aY1 = sprite.getArea(1);
                            float s_w1 = sprite.getArea(2);
                            float s_h1 = sprite.getArea(3);
                            // Both balloon flags share the same head strip and outcome.
                            boolean hit = GTools.hit(rx + ra_x, tempY, rw - 20, tempH, s_x1 + offsetX + s_aX1, s_y1 + s_aY1, s_w1, s_h1);
                            if (hit) {
                                float y = sprite.getY();
                                float hh = getArea(3);
                                // While an earlier head hit is still squashing, the whole test
                                // returns.
                                if (isHitDiamnbds) return;
                                GSound.playSound("r_monster_break.ogg");
                                // The role is pushed below the monster: its y becomes the monster
                                // y plus the role's box height plus the monster's box height plus
                                // 4. Any move is then cancelled, and the role resumes running with
                                // the squat, fly and jump flags cleared.
                                setY(y + hh + s_h1 + 4);
                                removeJumpAction();
                                isHitDiamnbds = true;
                                changeAnimation(getAnimationPack(), ST_MOVE, (byte) 2, false);
                                isSquatDown = false;
                                isFly = false;
                                isJump = false;
                                MyRank.flyThing(sprite, 760);
                                addScoreNumber(sprite, offsetX);
                                sprite.setPosition(sprite.getX(), sprite.getY() + sprite.getHeight() - 20);
                                sprite.setOriginY(sprite.getHeight());
                                // Zeroing the monster's box shrinks it for the remaining tests
                                // during its 0.07 s stretch. The callback then clears
                                // isHitDiamnbds and frees it.
                                sprite.setArea(0, 0, 0, 0);
                                sprite.addAction(Actions.sequence(Actions.scaleTo(1, 1.2f, 0.07f, Interpolation.swingOut), GSimpleAction.simpleAction(new GSimpleAction.GActInterface() {
                                    @Override
                                    public boolean run(float arg0, Actor arg1) {
                                        isHitDiamnbds = false;
                                        if (!MyData.gameData.isFluency())
                                            MyRank.particle_tread.create(((MyPoolSprite) arg1).getX() + ((MyPoolSprite) arg1).getWidth() / 2, ((MyPoolSprite) arg1).getY() - ((MyPoolSprite) arg1).getHeight() / 2, MyRank.group_move);
                                        ((MyPoolSprite) arg1).free();
                                        return true;
                                    }
                                })));
                                return;
                            }
                            break;
                    }
                }
            }
        }
    }

    /**
     * Scratch box for the pickup, wall and head tests. Each case seeds the fields it reads, then
     * setTemp adds per-pack offsets.
     */
    private float tempX, tempY, tempW, tempH;
    /**
     * Coin-lump progress kept across frames. isChangeGold and bonusIndex count changed and total
     * coins from the lump with index tempCoinLumpIndex; lastCoinlumpName only marks that a lump
     * has been started.
     */
    private int isChangeGold;
    private String lastCoinlumpName;
    private int bonusIndex;
    private int tempCoinLumpIndex;

    //设置临时偏移值
    private void setTemp(float[] b, float[] v1, float[] v2, float[] lion, float[] bao) {
        // Adds one of five {x, y, w, h} offset sets, chosen by animation pack name. b covers five
        // base packs, v1 and v2 their vehicle1 and vehicle2 packs, and lion and bao two other
        // groups of five. Other packs get no change, and the sets add to whatever the temp fields
        // hold.
        if (getAnimationPack().equals("bossjiejie") || getAnimationPack().equals("nimengmeng") || getAnimationPack().equals("xiaobao") || getAnimationPack().equals("yanyan") || getAnimationPack().equals("princess")) {
            tempX += b[0];
            tempY += b[1];
            tempW += b[2];
            tempH += b[3];
        }
        if (getAnimationPack().equals("bossjiejievehicle1") || getAnimationPack().equals("nimengmengvehicle1") || getAnimationPack().equals("xiaobaovehicle1") || getAnimationPack().equals("yanyanvehicle1") || getAnimationPack().equals("princessvehicle1")) {
            tempX += v1[0];
            tempY += v1[1];
            tempW += v1[2];
            tempH += v1[3];
        }
        if (getAnimationPack().equals("bossjiejievehicle2") || getAnimationPack().equals("nimengmengvehicle2") || getAnimationPack().equals("xiaobaovehicle2") || getAnimationPack().equals("yanyanvehicle2") || getAnimationPack().equals("princessvehicle2")) {
            tempX += v2[0];
            tempY += v2[1];
            tempW += v2[2];
            tempH += v2[3];
        }
        if (getAnimationPack().equals("mebiuslion") || getAnimationPack().equals("beliallion") || getAnimationPack().equals("lion") || getAnimationPack().equals("Gingalion") || getAnimationPack().equals("princesslion")) {
            tempX += lion[0];
            tempY += lion[1];
            tempW += lion[2];
            tempH += lion[3];
        }
        if (getAnimationPack().equals("belialbaozi") || getAnimationPack().equals("gingabaozi") || getAnimationPack().equals("mebiusbaozi") || getAnimationPack().equals("princessbaozi") || getAnimationPack().equals("zerobaozi")) {
            tempX += bao[0];
            tempY += bao[1];
            tempW += bao[2];
            tempH += bao[3];
        }
    }

    /**
     * 结束飞行状态
     */
    public void flyEnd() {
        // The bob loop never ends on its own; this removes it and returns the role to running.
        removeFlyAction();
    }

    @Override
    public void act(float delta) {
        // The animation resumes at its current frame only while alive and unpaused; otherwise it
        // is held at frame 0. super.act still runs, so the check action keeps working while paused
        // or dead.
        if (!getDead() && !isPause()) {
            resumeAnimation(getAnimationFrameIndex());
        } else {
            stopAnimation(0);
        }
        super.act(delta);
    }

    /**
     * 切换动画并重置动画完成标志
     */
    @Override
    public void changeAnimation(String animationPack, String animationName,
                                byte playMode, boolean loop) {
        super.changeAnimation(animationPack, animationName, playMode, loop);
        // The listener is installed after the base change, so the complete flag is tied to the new
        // animation.
        setCompleteListener(cl);
        animationComplete = false;
    }

    /**
     * 延时执行角色动画 <br>
     * 效果跟changeAnimation方法一样
     */
    public Action changeAnimationAction(final String an, final byte pm, final boolean isLoop) {
        // Wraps the change in an action so it happens at its place in a sequence. It casts the
        // actor to MyRoleSprite and returns true, so it finishes in one step.
        return GSimpleAction.simpleAction(new GSimpleAction.GActInterface() {
            @Override
            public boolean run(float arg0, Actor arg1) {
                MyRoleSprite s = (MyRoleSprite) arg1;
                s.changeAnimation(s.getAnimationPack(), an, pm, false);
                return true;
            }
        });
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        super.draw(batch, parentAlpha);
        // Debug outlines. Green is the full area, orange the right-hand part up to 80 wide, blue
        // the foot box before its 20-unit adjustment, and red the head strip.
        if (GMain.isDebug) {
            GShapeTools.drawRectangle(batch, Color.GREEN, getX() + area[0], getY() + area[1], area[2], area[3], false);
            float th = 80;
            float dis = Math.min(getArea(2), th);
            GShapeTools.drawRectangle(batch, Color.ORANGE, getX() + getArea(0) + getArea(2) - dis, getY() + getArea(1), dis, getArea(3) - 5, false);
            GShapeTools.drawRectangle(batch, Color.BLUE, getX() + getArea(0), getY() + getArea(1) + 5, getArea(2) - 5, getArea(3) - 5, false);
            GShapeTools.drawRectangle(batch, Color.RED, getX() + getArea(0), getY() + getArea(1), getArea(2) - 15, Math.min(getArea(3) / 5, 5), false);
        }
    }

    public void setPause(boolean pause) {
        this.pause = pause;
    }

    public boolean isPause() {
        return pause;
    }

    public float[] getArea() {
        return area;
    }

    public float getArea(int index) {
        return area[index];
    }

    public void setArea(float[] area) {
        // A null array falls back to the actor's full width and height at offset 0.
        if (area == null) setArea(0, 0, getWidth(), getHeight());
        else setArea(area[0], area[1], area[2], area[3]);
    }

    public void setArea(float x, float y, float width, float height) {
        // Stores a new array, so the array given to setArea(float[]) is not kept.
        this.area = new float[]{x, y, width, height};
    }

    /**
     * Writes the static flag, so this affects every instance's getDead.
     */
    public void setDead(boolean b) {
        isDead = b;
    }

    /**
     * Static; replaces the shared check-action reference for all roles.
     */
    public static void setAction(Action action) {
        MyRoleSprite.checkAction = action;
    }

    public boolean getAnimationComplete() {
        return animationComplete;
    }

    public void setAnimationComplete(boolean animationComplete) {
        this.animationComplete = animationComplete;
    }

    /**
     * Shows the lump bonus banner on the map layer.
     */
    private void addBonus(int num) {

        // An existing banner is taken off the layer and cleared first, so only one shows at a
        // time.
        if (bonusGroup != null) {
            MoveToAction mta = Actions.moveTo(0, 0, 0.1f);
            bonusGroup.addAction(mta);
            GStage.removeActor(GLayer.map, bonusGroup);
            bonusGroup.remove();
            bonusGroup.clear();
        }
        GSound.playSound("r_bonus.ogg");
        bonusGroup = new GGroupEx();
        MyImage starImg = new MyImage(MyRank.mapObjectsAtlas.findRegion("077"), 7, 80, 0);
        MyImage bonusImg = new MyImage(MyRank.mapObjectsAtlas.findRegion("bonus"), -60, 80, 0, true);
        MyNumber starNum = new MyNumber(MyRank.mapObjectsAtlas.findRegion("076"), 30, 80, 0, 0, num, 10);
        // The multiplier pieces shift right 23 per ten: num 12 moves them by 23, num 7 not at all.
        MyImage mutipleImg = new MyImage(MyRank.mapObjectsAtlas.findRegion("074"), 55 + 23 * (num / 10), 82, 0);
        MyNumber mutipleNum = new MyNumber(MyRank.mapObjectsAtlas.findRegion("075"), 67 + 23 * (num / 10), 81, 0, 0, MyData.gameData.getBounsMultiple(), 10);
        bonusGroup.addActor(starImg);
        bonusGroup.addActor(bonusImg);
        bonusGroup.addActor(starNum);
        // The multiplier appears only when the bonus multiple is enabled, matching how the score
        // is computed.
        if (MyData.gameData.isBouns()) {
            bonusGroup.addActor(mutipleImg);
            bonusGroup.addActor(mutipleNum);
        }
        GStage.addToLayer(GLayer.map, bonusGroup);
        // The banner slides to x 100 in 0.1 s, stays 2 s, slides back, then removes itself.
        SequenceAction sa2 = Actions.sequence(Actions.moveTo(100, 0, 0.1f), Actions.delay(2), Actions.moveTo(0, 0, 0.1f), GSimpleAction.simpleAction(new GSimpleAction.GActInterface() {
            @Override
            public boolean run(float arg0, Actor arg1) {
                bonusGroup.remove();
                bonusGroup.clear();
                return true;
            }
        }));
        bonusGroup.addAction(sa2);

        // In modelType 1, a type-5 task counts each completed lump bonus.
        if (MyMainMenu.modelType == 1 && MyRank.task.getType() == 5) {
            MyRank.taskNum++;
            MyRank.taskNumber.setNum(MyRank.taskNum);
        }
    }

    private GGroupEx bonusGroup;

    /**
     * Target slot for the chest flight. They are fields so the spawn callback reads them when it
     * runs.
     */
    private float ox = 0;
    private float oy = 0;

    /**
     * 判断是否绘制影子
     *
     * @param isShadow true 绘制 <br>
     *                 false 不绘制
     */
    public void setIsDrawShadow(boolean isShadow) {
        this.isDrawShadow = isShadow;
    }

    public boolean getIsDrawShadow() {
        return isDrawShadow;
    }

    /**
     * 影子模块
     */
    private void initShadow() {
        // No shadow outside rank mode, because it needs the rank atlas and layer.
        if (!getIsDrawShadow() || !isRank) return;
        // Atlas region 068 on the sprite layer, with its origin centred so scaling shrinks it
        // around its middle.
        shadow = new MyImage(MyRank.mapObjectsAtlas.findRegion("068"), getX(), getY(), 4);
        shadow.setOrigin(shadow.getWidth() / 2, shadow.getHeight() / 2);
        GStage.addToLayer(GLayer.sprite, shadow);
    }

    /**
     * Called on every act in which the foot box meets a floor, so while already running it only
     * resets flags.
     */
    private void land() {
        MyRank.glideOneTime = true;
        hasJump3 = false;
        hasJump4 = false;
        if (getName().equals(ST_JUMP_DOWN)) {
            // A jump that has just started (isJump still set) is not cut short by the floor it
            // takes off from.
            if (isJump)
                return;
            changeAnimation(getAnimationPack(), ST_MOVE, (byte) 2, false);
            if (!MyData.gameData.isFluency())
                MyRank.particle_moveFog.create(getX() + MyRank.runOverX, getY(), MyRank.group_move);
            removeJumpAction();
            if (MyRank.itemTime_big > 0 && MyRank.invincibleTime <= 0)
                floorFloating();
            if (MyRank.itemTime_big > 0 && MyRank.invincibleTime <= 0)
                GSound.playSound("r_landing_big.ogg");
            else
                GSound.playSound("r_landing.ogg");
        } else if (getName().equals(ST_JUMP2_DOWN) || getName().equals(ST_GLIDE)) {
            // Landing from a second jump or a glide plays a roll, which autoChangeAnimation turns
            // back into running when it completes. The fog particle is created here even in
            // fluency mode.
            removeJumpAction();
            changeAnimation(getAnimationPack(), ST_ROLL, (byte) 0, false);
            MyRank.particle_moveFog.create(getX() + MyRank.runOverX, getY(), MyRank.group_move);
            if (MyRank.itemTime_big > 0 && MyRank.invincibleTime <= 0)
                floorFloating();
            if (MyRank.itemTime_big > 0 && MyRank.invincibleTime <= 0)
                GSound.playSound("r_landing_big.ogg");
            else
                GSound.playSound("r_landing.ogg");
        } else if (getName().equals(ST_SQUAT) && isSquatDown) {
            // A squatting drop is ended by removing its fall.
            removeAction(downAction);
        }
        isSquatDown = false;
        isJump = false;
    }

    /**
     * Unlike removeJumpAction, this also resets isFly and the pose.
     */
    private void removeFlyAction() {
        isFly = false;
        removeAction(flyAction);
        changeAnimation(getAnimationPack(), ST_MOVE, (byte) 2, false);
    }

    private void runShadow(MyMap rankMap) {
        if (!getIsDrawShadow()) return;
        // The shadow shrinks with height above its floor: scale = max(100 - 0.3 * dy, 70) / 100,
        // where dy is measured from the shadow's last y. 50 units gives 0.85, and 100 or more
        // gives 0.7.
        float scale = Math.max(100 - 0.3f * Math.abs(getY() - shadow.getY()), 70) / 100;
        float wScale = getWidth() / 64;
        shadow.setScale(wScale * 0.8f * scale, scale);
        shadow.setX(getX());
        // The first layer-0 tile whose span strictly contains the shadow x sets its y. Every child
        // is cast to MyPoolImage.
        SnapshotArray<Actor> actors = rankMap.getGroup(0).getChildren();
        for (int i = 0; i < actors.size; i++) {
            MyPoolImage image = (MyPoolImage) actors.get(i);
            float runOverX = image.getX() + rankMap.getX();
            float imageWidth = image.getArea(2);
            if (shadow.getX() > runOverX && shadow.getX() < runOverX + imageWidth) {
                shadow.setY(image.getY());
                return;
            }
        }
        // Over a gap the shadow is moved to y -100.
        shadow.setY(-100);
    }

    /**
     * 每帧更新角色动画与影子
     */
    public void run(MyMap map) {
        // Animation switching stops once dead, but the shadow still follows.
        if (!getDead()) {
            autoChangeAnimation();
        }
        runShadow(map);
    }

    /**
     * 角色普通跳(一段跳)
     */
    public void toJump() {
        // Entry point for a jump press; the pose picks the jump stage.
        if (getDead()) return;
        // A rush or a pending head bounce blocks the jump, and this call consumes the head-bounce
        // flag.
        if (MyRank.itemTime_rush > 0 || isHitDiamnbds) {
            isHitDiamnbds = false;
            return;
        }
        GGroupEx mapGroup = MyRank.rankMap.getGroup(0);
        float mapX = MyRank.rankMap.getX();
        // The right half of the role must be clear of bricks above its head.
        if (!canJumpUp(mapGroup, mapX, false)) return;
        // From the ground this starts a normal jump, or a second jump if a squat drop is under
        // way. From a first jump it starts the second jump. From a second jump it starts the third
        // and then the fourth, each only if enabled and not used since landing.
        if (getName().equals(ST_MOVE) || getName().equals(ST_SQUAT) || getName().equals(ST_ROLL)) {
            if (isSquatDown) {
                addJump2Action();
            } else {
                addJumpAction(JUMPUP_HEIGHT, JUMPUP_TIME, false);
            }
        } else if (getName().equals(ST_JUMP_UP) || getName().equals(ST_JUMP_DOWN)) {
            // 角色二段跳
            addJump2Action();
        } else if ((MyData.gameData.isCanJumpThice() && !hasJump3)) {
            //角色三段跳
            if (getName().equals(ST_JUMP2_UP) || getName().equals(ST_JUMP2_DOWN))
                addJump3Action();
        } else if (MyData.gameData.isCanJumpFour() && !hasJump4) {
            //角色四段跳
            if (getName().equals(ST_JUMP2_UP) || getName().equals(ST_JUMP2_DOWN))
                addJump4Action();
        }
    }

    /**
     * 角色下蹲动作
     */
    public void toSquat() {
        // Only a running or rolling role can squat; rush, death and flight block it.
        if (MyRank.itemTime_rush > 0 || getDead()) return;
        if (getName().equals(ST_FLY)) return;
        if (getName().equals(ST_MOVE) || getName().equals(ST_ROLL)) {
            changeAnimation(getAnimationPack(), ST_SQUAT, (byte) 2, false);
        }
    }

    /**
     * 角色站起动作
     */
    public void toMove() {
        if (getDead()) return;
        if (MyRank.itemTime_rush > 0) return;
        if (!getName().equals(ST_SQUAT)) return;
        // Standing up needs the full width clear of bricks, so the role stays squatted under a low
        // ceiling.
        if (!canJumpUp(MyRank.rankMap.getGroup(0), MyRank.rankMap.getX(), true)) return;
        changeAnimation(getAnimationPack(), ST_MOVE, (byte) 2, false);
        isSquatDown = false;
    }

    /**
     * 角色向下移动
     */
    public void toDown() {
        // Cancels any move, then drops.
        if (getDead()) return;
        removeJumpAction();
        // Drops 480 units over 0.55 s with circleIn, starting slowly and speeding up sharply.
        glideDownAction = Actions.sequence(changeAnimationAction(ST_JUMP2_DOWN, (byte) 0, false), Actions.moveBy(0, JUMPDOWN_HEIGHT, JUMPDOWN_TIME, Interpolation.circleIn));
        addAction(glideDownAction);
    }

    /**
     * 角色进入飞行模式
     */
    public void toFly() {
        // addFlyAction cancels moves again, so this order only repeats that step.
        if (getDead()) return;
        removeJumpAction();
        addFlyAction();
    }

    /**
     * 角色滑翔
     */
    public void toGlide() {
        if (getDead()) return;
        if (MyRank.itemTime_rush > 0) return;
        // A glide starts from a completed second-jump rise or from its fall.
        if ((getName().equals(ST_JUMP2_UP) && getAnimationComplete()) || getName().equals(ST_JUMP2_DOWN)) {
            removeJumpAction();
            addAction(changeAnimationAction(ST_GLIDE, (byte) 0, false));
            // Each call, including during a glide, lowers the role 0.5 units with no fall action
            // running. Called once per frame at 60 frames per second, that is a 30-unit-per-second
            // descent.
            setPosition(getX(), getY() + 0.5f);
        } else if (getName().equals(ST_GLIDE)) {
            setPosition(getX(), getY() + 0.5f);
        }
    }

    /**
     * 删除跳跃动画
     */
    public void removeJumpAction() {
        // Cancels every stored vertical sequence, including flight and the glide drop.
        removeAction(flyAction);
        removeAction(downAction);
        removeAction(jumpAction);
        removeAction(jump2Action);
        removeAction(jump3Action);
        removeAction(jump4Action);
        removeAction(glideDownAction);
    }

    /**
     * 移除向焦点位置移动的动作
     */
    public void removeMoveToFocusAction() {
        removeAction(moveToFocusAction);
    }

    /**
     * Task bookkeeping. Types 9, 4 and 3 advance the main quest when its type is 10, 16 or 22
     * respectively.
     */
    public void judgeTask(int taskType) {
        if (taskType == 9 && MyData.MainQuestData.get(MyData.gameData.getMainQusetId()).getType() == 10)
            MyRank.questFinishNum++;
        if (taskType == 4 && MyData.MainQuestData.get(MyData.gameData.getMainQusetId()).getType() == 16)
            MyRank.questFinishNum++;
        if (taskType == 3 && MyData.MainQuestData.get(MyData.gameData.getMainQusetId()).getType() == 22)
            MyRank.questFinishNum++;
        // Missile interception adds interceptMissileNum / (1 + (scorePercent + showScoreNum) /
        // 100), truncated: 1000 with 20 and 5 gives 1000 / 1.25 = 800.
        if (taskType == 7 && MyData.gameData.isInterceptMissile()) {
            MyRank.score += (int) ((MyData.gameData.getInterceptMissileNum() / (1 + (MyData.gameData.getScorePercent() + MyRank.showScoreNum) / 100f)));
            MyRank.get1000.create(108, 34, MyRank.group_UI);
        }
        // Outside modelType 2, a current task of the same type counts one, and its on-screen
        // counter is updated.
        if (MyMainMenu.modelType != 2 && MyRank.task.getType() == taskType) {
            MyRank.taskNum++;
            MyRank.taskNumber.setNum(MyRank.taskNum);
        }
    }

}
