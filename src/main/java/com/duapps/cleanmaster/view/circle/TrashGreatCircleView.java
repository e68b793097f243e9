/*
 * Draws a circular cleaning gauge as a FrameLayout that paints its own content in onDraw. Each
 * animated phase calls invalidate from inside the draw pass, so each frame schedules the next
 * until the phase ends. Public start methods set a group of mode flags, and onDraw acts on the
 * first set flag in the order scan, clean, complete, finished, shrink, rescan. Scanning draws an
 * externally set progress arc, a rotating sweep-gradient glow, and particles that flash as the
 * glow passes their sector. Cleaning winds the arc back to zero, the circle then grows to its open
 * radius, and shrinking returns it to its inner radius. The centre and rectangles come from
 * onSizeChanged, and the listener receives progress and open, close or reset events while also
 * supplying the centre fill colour.
 */
package com.duapps.cleanmaster.view.circle;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.DrawFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.RadialGradient;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.SweepGradient;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import com.duapps.cleanmaster.R;

import gallalix.CircleParticle;
import gallalix.CircleViewCallbacks;
import gallalix.TextSizeUtils;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;

/**
 * 待清理文件大圆样式自定义控件
 * 扫描时圆弧上有旋转的渐变光效，
 * 并伴有粒子闪烁绘制效果
 */
public class TrashGreatCircleView extends FrameLayout {
    // 粒子外发光效果颜色
    private static final int[] glowColors =
            {0xffffffff, 0x00ffffff};
    /**
     * Shared by every instance of this view, so all instances reuse the same particles. They are
     * built on the first draw, scaled to the centre of the view that draws, and cleared when a
     * view is detached, so no closed screen is held.
     */
    private static ArrayList particles =
            new ArrayList();
    /**
     * A particle stays here until a view is detached. Its alpha reaching zero is what stops it
     * being drawn. Being a set, adding the same particle again on a later frame has no effect.
     */
    private static HashSet fadingParticles =
            new HashSet();
    // 粒子位置坐标（x, y 成对排列）
    private final static int[] particlePositions = {
            132, 316, 115, 360, 195, 430,
            450, 342, 438, 278, 455, 212, 408, 168, 342, 120, 249, 88,
            244, 124, 108, 190};
    // 扫描型光效颜色
    private int shaderColor = 0x9900f6ff;
    // 画笔已旋转的步数
    private int shaderSteps;
    // 画笔旋转速度
    private int shaderSpeed = 3;
    // 圆弧进度值
    private int progressLength;
    // 清理动画下圆弧进度描画速度
    private int cleanSpeed = 5;
    // 重新扫描动画下圆弧进度描画速度
    private int rescanSpeed = 10;
    // 视图宽度
    private float viewWidth;
    // 视图高度
    private int viewHeight;
    // 大圆边框宽度
    private int innerCircleWidth;
    // 当前大圆半径
    private int currentRadius;
    // 中心圈半径
    private int innerRadius;
    // 形状渐变发光画笔宽度
    private int progressShaderWidth;
    // 尺寸单位文字距尺寸文字的水平偏移量
    private int unitMarginLeft;
    // 清理尺寸中心距视图中心x坐标偏移量
    private int cleanUpSizeCenter;
    // 进度描画画笔宽度
    private int progressCircleWidth;
    // 视图中心点x坐标
    private float centerX;
    // 视图中心点y坐标
    private int centerY;
    // 外部进度圆半径
    private int outerProgressRadius;
    // 清理完毕动画半径
    private int cleanOutCircleRadius;
    // 渐变发光描画外圈半径
    private int shaderProgressRadius;
    // 画笔旋转矩阵
    private Matrix rotateMatrix;
    // 指示器画笔
    private Paint indicatorPaint;
    // 指示器扇形范围
    private RectF shaderRect;
    // 扇形进度
    private RectF progressRect;
    // 扇形渐变发光着色器
    private Shader circleShader;
    // 扇形渐变发光画笔
    private Paint shaderPaint;
    // 视图框描画画笔
    private Paint ringPaint;
    // 粒子描画画笔
    private Paint particlePaint;
    // 扫描圆弧轨迹画笔
    private Paint progressPaint;
    // 中心实心圆画笔
    private Paint centerPaint;
    // 扫描过程中大字号尺寸文字画笔
    private Paint trashSizePaint;
    // 扫描完毕清理过程中大字号尺寸文字画笔
    private Paint cleanSizePaint;
    // 扫描过程中大字号单位文字画笔
    private Paint trashUnitPaint;
    // 扫描完毕大字号优文字画笔
    private Paint excellentPaint;
    // 1DP
    private int oneDp;
    // 清理完成后尺寸前显示的文字
    private String cleanUpText;
    // 清理完成后尺寸文字距视图中心的距离
    private int cleanTextMarginTop;
    /**
     * Vertical gap between the large size text and the caption below it; the caption baseline is
     * centerX plus the measured text height plus this value.
     */
    private int commentTextMarginTop;
    // 文字描画过滤器
    private DrawFilter drawFilter;
    // 是否正在处于扫描文件过程
    private boolean scanMode;
    // 是否正在处于清理文件过程
    private boolean cleanMode;
    /**
     * Set by startRescan and cleared once the grow animation after the rescan sweep completes.
     * While it is set, drawCleanAnimation reports onReset instead of drawing the corner arcs and
     * calling onOpen, and drawTexts keeps showing the size text.
     */
    private boolean rescanning;
    // 是否正在处于清理完成动画过程
    private boolean completeMode;
    // 是否正在进行清理完成动画描画
    private boolean cleanFinished;
    // 是否正在进行收缩动画描画
    private boolean shrinking;
    // 事件回调接口
    private CircleViewCallbacks listener;
    // 被清理的文件尺寸
    private long cleanedSize;
    // 扫描到的文件尺寸
    private long trashSize;
    // 粒子初始半径
    private int startWidth;

    /**
     * Every constructor runs init, so dimensions and paints exist before the first layout or draw.
     */
    public TrashGreatCircleView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    /**
     * Used when the view is inflated from layout XML; same setup as the other constructors.
     */
    public TrashGreatCircleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    /**
     * Code-created instance; same setup as the other constructors.
     */
    public TrashGreatCircleView(Context context) {
        super(context);
        init(context);
    }

    /**
     * 设置扫描中圆弧进度
     *
     * @param progressLength 最大值360
     */
    public void setProgressLength(int progressLength) {
        // Out-of-range values are clamped instead of rejected, so 400 becomes 360 and -5 becomes
        // 0. The cleaning loop in onDraw relies on this clamp to stop at exactly zero.
        if (progressLength >= 0 && progressLength <= 360) {
            this.progressLength = progressLength;
        } else if (progressLength < 0) {
            this.progressLength = 0;
        } else if (progressLength > 360) {
            this.progressLength = 360;
        }
    }

    /**
     * 设置扫描到的文件总尺寸
     *
     * @param trashSize 扫描文件尺寸
     */
    public void setTrashSize(long trashSize) {
        // Negative sizes are ignored and the previous value stays. Nothing here calls invalidate,
        // so the new size appears only on the next draw.
        if (trashSize >= 0) {
            this.trashSize = trashSize;
        }
    }
    /**
     * Degrees added to progressLength on each rescanning frame, and negative values are ignored.
     * With the default 10, the rescan sweep takes 36 frames to go from 0 to 360.
     */
    public void setRescanSpeed(int speed){
        if(speed>=0){
            rescanSpeed=speed;
        }
    }

    /**
     * 初始化绘制要素和绘制文件的画笔等位置大小尺寸信息
     *
     * @param context 应用程序Context
     */
    private void init(Context context) {
        // A FrameLayout skips onDraw unless told it draws; the circle is drawn in onDraw.
        setWillNotDraw(false);
        // All sizes are read once here as pixel dimensions; the rectangles that depend on the
        // centre are built later, in onSizeChanged.
        innerRadius = getResources().getDimensionPixelSize(R.dimen.circle_view_inner_radius);
        innerCircleWidth = getResources().getDimensionPixelSize(R.dimen.circle_view_clean_inner_circle_width);
        progressShaderWidth = getResources().getDimensionPixelSize(R.dimen.circle_view_progress_shader_width);
        unitMarginLeft = getResources().getDimensionPixelSize(R.dimen.circle_view_trash_size_unit_margin_left);
        cleanUpSizeCenter = getResources().getDimensionPixelSize(R.dimen.circle_view_trash_clean_up_size_center);
        progressCircleWidth = getResources().getDimensionPixelSize(R.dimen.circle_view_trash_progress_circle_width);
        outerProgressRadius = getResources().getDimensionPixelSize(R.dimen.circle_view_trash_out_progress_rad);
        shaderProgressRadius = getResources().getDimensionPixelSize(R.dimen.circle_view_shader_progress_shader_rad);
        oneDp = getResources().getDimensionPixelSize(R.dimen.circle_view_trash_one_dp);
        cleanOutCircleRadius = getResources().getDimensionPixelSize(R.dimen.circle_view_clean_out_circle_rad);
        cleanTextMarginTop = getResources().getDimensionPixelSize(R.dimen.circle_view_clean_trash_text_size_margin_top);
        commentTextMarginTop = getResources().getDimensionPixelSize(R.dimen.circle_view_clean_trash_comment_text_margin_top);
        // getDimension returns a float and the cast truncates it. This value is both the starting
        // radius and the starting alpha of every particle, and each drops by one per frame, so it
        // is also the fade length in frames.
        startWidth = (int) getResources().getDimension(R.dimen.circle_view_start_width);
        cleanUpText = getResources().getString(R.string.circle_view_clean_up);

        // The circle starts at its small scan size; the grow and shrink animations move
        // currentRadius between this value and cleanOutCircleRadius.
        currentRadius = innerRadius;
        // With clear bits 0, this filter only adds anti-aliasing and bitmap filtering to every
        // paint drawn on the canvas. That includes the text paints, which never set anti-aliasing
        // themselves.
        drawFilter = new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
        ringPaint = new Paint();
        ringPaint.setAntiAlias(true);
        ringPaint.setStyle(Paint.Style.STROKE);
        // shaderPaint draws the rotating glow and indicatorPaint the one-degree bright dot at its
        // head. Both stroke the same rectangle at the same width, so the dot sits on the glow
        // ring.
        shaderPaint = new Paint();
        shaderPaint.setAntiAlias(true);
        shaderPaint.setStyle(Paint.Style.STROKE);
        shaderPaint.setStrokeWidth(progressShaderWidth);
        indicatorPaint = new Paint();
        indicatorPaint.setAntiAlias(true);
        indicatorPaint.setStyle(Paint.Style.STROKE);
        indicatorPaint.setStrokeWidth(progressShaderWidth);
        // 指示器即发光点着色为浅色
        indicatorPaint.setARGB(255, 212, 225, 233);
        rotateMatrix = new Matrix();
        particlePaint = new Paint();
        particlePaint.setAntiAlias(true);
        progressPaint = new Paint();
        progressPaint.setAntiAlias(true);
        progressPaint.setStyle(Paint.Style.STROKE);
        // A translucent white track at alpha 64 of 255, about a quarter opacity.
        progressPaint.setARGB(64, 255, 255, 255);
        progressPaint.setStrokeWidth(progressCircleWidth);
        centerPaint = new Paint();
        centerPaint.setColor(0xff307bd7);
        centerPaint.setAntiAlias(true);
    }

    /**
     * 初始化圆弧扫描线的画笔渐变色
     *
     * @return 渐变着色器
     */
    private Shader getCircleShader() {
        // 由透明白色渐变到光效颜色
        int[] colors = new int[]{0xffffff, 0xffffff, shaderColor};
        // With null positions, the three colours are spaced at 0, 180 and 360 degrees. The first
        // half of the sweep is therefore transparent, and the second half fades in to shaderColor,
        // brightest at the gradient's zero angle. The centre is fixed at creation, so the shader
        // must be rebuilt whenever centerX or centerY change.
        return new SweepGradient(centerX, centerY, colors, null);
    }

    /**
     * 设置光效着色
     *
     * @param shaderColor 画笔扇形渐变色
     */
    public void setShaderColor(int shaderColor) {
        // Colour changes outside scanning are dropped. A SweepGradient cannot change its colours,
        // so a new shader is built.
        if (scanMode) {
            this.shaderColor = shaderColor;
            circleShader = getCircleShader();
        }
    }

    /**
     * 旋转渐变画笔来做出发光效果
     *
     * @param canvas 系统提供的画布
     * @return 画笔当前位置的角度
     */
    private int drawRotatingShader(Canvas canvas) {
        // The glow starts at 270 degrees, which is twelve o'clock in canvas angles, and advances
        // shaderSpeed degrees per frame. Values above 360 wrap: with speed 3, step 40 gives 270 +
        // 120 = 390, which becomes 30. Exactly 360 is kept, so turnTo lies in 0 to 360 inclusive.
        int turnTo = 270 + shaderSteps * shaderSpeed;
        if (turnTo > 360) {
            turnTo %= 360;
        }
        // 画笔渐变发光turn（旋转）
        rotateMatrix.setRotate(turnTo, centerX, centerY);
        // Rotating the shader by the same angle moves the bright end of the gradient onto the
        // indicator dot.
        circleShader.setLocalMatrix(rotateMatrix);
        shaderPaint.setShader(circleShader);

        // 画笔渐变发光动画描画
        canvas.drawArc(shaderRect, 270, shaderSteps * shaderSpeed, false, shaderPaint);
        // 画笔最白发光点描画
        canvas.drawArc(shaderRect, turnTo, 1, false, indicatorPaint);
        // drawParticles reads shaderSteps * shaderSpeed after this increment. The tail arc's sweep
        // keeps growing, and once it reaches 360 the arc covers the whole ring.
        shaderSteps++;
        return turnTo;
    }

    /**
     * 设置画笔渐变速度
     *
     * @param shaderSpeed 每次画笔需要渐变的角度
     */
    public void setShaderSpeed(int shaderSpeed) {
        // No range check here. The same value is the glow's angle per frame and the radius step of
        // the grow and shrink animations, so changing it alters both.
        this.shaderSpeed = shaderSpeed;
    }

    /**
     * 设置圆弧进度描画速度
     *
     * @param cleanSpeed 每次进度需要消除的角度
     */
    public void setCleanSpeed(int cleanSpeed) {
        // Values outside 0 to 360 are ignored. The clean phase lasts about progressLength /
        // cleanSpeed frames: from 360 at the default 5, it takes 72 frames to reach 0, plus one
        // frame to switch to complete mode.
        if (cleanSpeed <= 360 && cleanSpeed >= 0) {
            this.cleanSpeed = cleanSpeed;
        }
    }

    /**
     * 绘制清理完毕视图大圆放大动画
     *
     * @param canvas 系统提供的画布
     */
    private void drawCleanAnimation(Canvas canvas) {
        // The radius grows by shaderSpeed per frame and is clamped at the end. With innerRadius
        // 100, cleanOutCircleRadius 161 and speed 3, the 21st step gives 163, which becomes 161.
        if (currentRadius < cleanOutCircleRadius) {
            currentRadius += shaderSpeed;
        }
        if (currentRadius >= cleanOutCircleRadius) {
            currentRadius = cleanOutCircleRadius;
            // On the frame that reaches full size, a normal clean draws the corner arcs and fires
            // onOpen, while a rescan fires onReset instead. A later redraw while completeMode is
            // still set comes back here and calls the listener again.
            if (!rescanning) {
                drawCornerArcs(canvas);
                if (listener != null) {
                    listener.onOpen();
                }
            } else {
                if (listener != null) {
                    listener.onReset();
                }
            }
            // After a rescan, clearing rescanning means later draws reach the cleanFinished branch
            // instead of running the rescan sweep again.
            cleanFinished = true;
            rescanning = false;
        } else {
            // A new frame is requested only while the circle is still growing, so the loop ends
            // once the radius is reached.
            invalidate();
        }
        // Drawn after the corner arcs, so the ring and fill sit on top of them.
        drawRingAndCenter(canvas);
    }

    /**
     * 绘制大圆外框和中间实心圆
     *
     * @param canvas 系统提供的画布
     */
    private void drawRingAndCenter(Canvas canvas) {
        // 大圆描画
        ringPaint.setARGB(0xff, 212, 225, 233);
        // ringPaint is shared with drawCornerArcs, which sets another colour and width, so both
        // are set again before each use.
        ringPaint.setStrokeWidth(innerCircleWidth);
        canvas.drawArc(new RectF(centerX - currentRadius, centerY - currentRadius,
                centerX + currentRadius, centerY + currentRadius), 0, 360, false, ringPaint);
        canvas.drawCircle(centerX, centerY, currentRadius - oneDp, centerPaint);
    }

    /**
     * 绘制清理完毕视图大圆收缩动画
     *
     * @param canvas 系统提供的画布
     */
    private void drawShrinkAnimation(Canvas canvas) {
        // Mirror of the grow animation: the radius drops by shaderSpeed per frame and is clamped
        // at innerRadius.
        if (currentRadius > innerRadius) {
            currentRadius -= shaderSpeed;
        }
        if (currentRadius <= innerRadius) {
            // At the inner size, the listener gets onClose and the full scan track is drawn
            // instead of the ring. No invalidate follows, so the loop stops, and any later redraw
            // while shrinking is still set repeats onClose.
            currentRadius = innerRadius;
            if (listener != null) {
                listener.onClose();
            }
            setProgressLength(360);
            drawProgressArc(canvas, progressLength);
        } else {
            // 大圆描画
            ringPaint.setARGB(0xff, 212, 225, 233);
            ringPaint.setStrokeWidth(innerCircleWidth);
            canvas.drawArc(new RectF(centerX - currentRadius, centerY - currentRadius,
                    centerX + currentRadius, centerY + currentRadius), 0, 360, false, ringPaint);
            canvas.drawCircle(centerX, centerY, currentRadius - oneDp, centerPaint);
            // A new frame is requested only while the circle is still shrinking.
            invalidate();
        }
    }

    /**
     * 视图开始进入扫描状态
     */
    public void startScan() {
        // Only the mode flags change here; progressLength, currentRadius, the listener and the
        // glow step count keep their values. The caller moves the arc with setProgressLength as
        // scanning goes on.
        scanMode = true;
        cleanMode = false;
        completeMode = false;
        cleanFinished = false;
        shrinking = false;
        invalidate();
    }

    /**
     * 视图开始进入清理状态
     */
    public void startClean(CircleViewCallbacks listener) {
        // cleanedSize is seeded with the full size, but drawTexts recomputes it from
        // progressLength on each clean frame. Cleaning winds down from whatever progressLength the
        // scan left.
        cleanedSize = trashSize;
        scanMode = false;
        cleanMode = true;
        completeMode = false;
        cleanFinished = false;
        shrinking = false;
        this.listener = listener;
        invalidate();
    }

    /**
     * 视图开始进入无任何操作显示状态状态
     */
    public void showNothingToClean() {
        // shrinking and rescanning are left as they were, and onDraw tests cleanFinished before
        // either of them.
        scanMode = false;
        cleanMode = false;
        completeMode = false;
        cleanFinished = true;
        invalidate();
    }

    /**
     * 视图开始进入收缩状态
     */
    public void startShrink() {
        // The shrink begins from whatever currentRadius holds, which is cleanOutCircleRadius after
        // a completed grow animation.
        scanMode = false;
        cleanMode = false;
        completeMode = false;
        cleanFinished = false;
        shrinking = true;
        invalidate();
    }

    /**
     * Unlike startScan, this resets progress to 0 and the circle to its inner size. The view then
     * sweeps the arc itself at rescanSpeed per frame, plays the grow animation, and ends with
     * onReset.
     */
    public void startRescan(CircleViewCallbacks listener) {
        scanMode = false;
        cleanMode = false;
        completeMode = false;
        cleanFinished = false;
        shrinking = false;
        rescanning = true;
        progressLength = 0;
        currentRadius = innerRadius;
        this.listener = listener;
        invalidate();
    }

    /**
     * 绘制四角环绕弧线效果
     *
     * @param canvas 系统提供的画布
     */
    private void drawCornerArcs(Canvas canvas) {
        // 外部进度圆描画
        ringPaint.setARGB(63, 255, 255, 255);
        ringPaint.setStrokeWidth(progressCircleWidth);
        // Same bounds as progressRect, so the corner arcs lie on the scan track.
        RectF rectOutProgress = new RectF(centerX - outerProgressRadius, centerY - outerProgressRadius,
                centerX + outerProgressRadius, centerY + outerProgressRadius);
        // 左上角弧线
        canvas.drawArc(rectOutProgress, 180, 90, false, ringPaint);
        // 右下角弧线
        canvas.drawArc(rectOutProgress, 0, 90, false, ringPaint);
    }

    /**
     * 绘制扫描中粒子运动效果
     *
     * @param canvas 系统提供的画布
     */
    private void drawParticles(Canvas canvas, int turnTo) {
        // 粒子初始化
        if (particles.size() == 0) {
            // The shared list is filled lazily on the first scanning frame, scaled to this view's
            // current centre.
            initParticles(centerX);
        }

        long msecs = System.currentTimeMillis();
        long loop = msecs % (720);
        int count = particles.size();
        for (int i = 0; i < count; i++) {
            CircleParticle particle = (CircleParticle) particles.get(i);
            // 根据画笔当前所在的45°区间点亮对应的粒子
            switch (turnTo / 45) {
                case 0:
                    if (particle.colorIndex == 5 || particle.colorIndex == 6) {
                        addFadingParticle(particle);
                        particle.alpha = startWidth;
                        particle.radius = startWidth;
                    }
                    break;
                case 1:
                    if (particle.colorIndex == 3 || particle.colorIndex == 4) {
                        addFadingParticle(particle);
                        particle.alpha = startWidth;
                        particle.radius = startWidth;
                    }
                    break;
                case 3:
                    if (particle.colorIndex == 2) {
                        addFadingParticle(particle);
                        particle.alpha = startWidth;
                        particle.radius = startWidth;
                    }
                    break;
                case 4:
                    if (particle.colorIndex == 1 || particle.colorIndex == 0) {
                        addFadingParticle(particle);
                        particle.alpha = startWidth;
                        particle.radius = startWidth;
                    }
                    break;
                case 5:
                    if (particle.colorIndex == 10) {
                        addFadingParticle(particle);
                        particle.alpha = startWidth;
                        particle.radius = startWidth;
                    }
                    break;
                case 6:
                    // A scan starts with the head at 270 degrees, inside this sector. Requiring
                    // more than 90 degrees of total sweep keeps particles 8 and 9 dark until the
                    // head comes round on a later turn.
                    if ((shaderSteps * shaderSpeed) > 90) {
                        if (particle.colorIndex == 8 || particle.colorIndex == 9) {
                            addFadingParticle(particle);
                            particle.alpha = startWidth;
                            particle.radius = startWidth;
                        }
                    }
                    break;
                case 7:
                    if (particle.colorIndex == 7) {
                        addFadingParticle(particle);
                        particle.alpha = startWidth;
                        particle.radius = startWidth;
                    }
                    break;
                default:
                    break;
            }
        }

        // Every particle ever lit is visited here; drawParticle skips those whose alpha has
        // reached zero.
        Iterator iter = fadingParticles.iterator();
        while (iter.hasNext()) {
            CircleParticle particle = (CircleParticle) iter.next();
            drawParticle(canvas, particle);
        }
    }

    /**
     * 初始化粒子所在位置标记点
     *
     * @param viewCenterEX 粒子运动范围
     */
    private void initParticles(float viewCenterEX) {
        // Positions are stored for a layout whose centre x is 275, so scaling by centerX / 275
        // maps them onto this view. With centerX 550 the factor is 2, and the first point (132,
        // 316) becomes (264, 632).
        float coefficientOfExpansion = viewCenterEX / 275.0f;
        // 22 numbers give 11 particles, and each colorIndex, 0 to 10, equals the particle's pair
        // position in the array; the sector switch in drawParticles refers to these indices.
        int checkNum = particlePositions.length / 2;
        for (int i = 0; i < checkNum; i++) {
            CircleParticle particle = new CircleParticle(this, null);
            particle.positionX = particlePositions[i * 2] * coefficientOfExpansion;
            particle.positionY = particlePositions[i * 2 + 1] * coefficientOfExpansion;
            // Radius and alpha start equal and are decremented together, which keeps the radius
            // positive whenever alpha is.
            particle.radius = startWidth;
            particle.colorIndex = i;
            particle.alpha = startWidth;
            particles.add(particle);
        }
    }

    /**
     * 记录需要描画的粒子
     *
     * @param particle 小尺寸粒子
     */
    private void addFadingParticle(CircleParticle particle) {
        fadingParticles.add(particle);
    }

    /**
     * 描画每个小尺寸粒子
     *
     * @param canvas   系统提供的画布
     * @param particle 小尺寸粒子
     */
    private void drawParticle(Canvas canvas, CircleParticle particle) {
        // Alpha works as a frame countdown, and each draw also shrinks the particle by one pixel,
        // so with startWidth 8 a particle fades over 8 frames. Because radius equals alpha here,
        // the gradient radius is at least 1, which RadialGradient requires.
        if (particle.alpha != 0) {
            //径向渐变
            RadialGradient radialGradient = new RadialGradient(particle.positionX, particle.positionY,
                    particle.radius, glowColors, null, Shader.TileMode.REPEAT);
            // The gradient runs from opaque to transparent white. The circle is drawn one pixel
            // inside the gradient radius, so the REPEAT tiling never shows.
            particlePaint.setShader(radialGradient);
            canvas.drawCircle(particle.positionX, particle.positionY,
                    particle.radius - 1, particlePaint);
            particle.alpha--;
            particle.radius -= 1;
        }
    }

    /**
     * 描画文字
     *
     * @param canvas    系统提供的画布
     * @param trashSize 待清理文件尺寸
     */
    private void drawTexts(Canvas canvas, long trashSize) {
        // 大字号待清理文件尺寸文字描画
        initPaints();
        // Two parts of the result are used: the number, drawn with the large paint, and the unit,
        // drawn with the unit paint.
        String[] sizeUnits = TextSizeUtils.formatSizeParts(trashSize);
        // Rescanning and shrinking show the same size text as scanning. The complete and finished
        // texts appear only when none of these four flags is set.
        if (scanMode || cleanMode || shrinking || rescanning) {
            // The height measured from the full size text sets the baseline, and it is reused even
            // after the cleaning value replaces the text.
            int[] sizeWidth = measureText(trashSizePaint, sizeUnits[0]);
            // 清理过程中动态刷新尺寸  最大360角度对应最大待清理文件尺寸
            if (cleanMode) {
                // The shown size follows the arc as it winds down: with trashSize 720 MB and
                // progressLength 180, it shows 360 MB. The product is computed as a long.
                this.cleanedSize = (this.progressLength * trashSize) / 360;
                sizeUnits = TextSizeUtils.formatSizeParts(cleanedSize);
                canvas.drawText(sizeUnits[0], centerX, centerX + sizeWidth[1] / 2, trashSizePaint);
            } else {
                canvas.drawText(sizeUnits[0], centerX, centerX + sizeWidth[1] / 2, trashSizePaint);
            }
            // The unit is drawn unitMarginLeft to the right of centre, on the same baseline as the
            // number.
            canvas.drawText(sizeUnits[1], centerX + unitMarginLeft, centerX + sizeWidth[1] / 2, trashUnitPaint);
            // 尺寸下方的说明文字
            canvas.drawText(getResources().getString(R.string.circle_view_trash_found),
                    centerX, centerX + sizeWidth[1] + commentTextMarginTop, trashUnitPaint);
        } else if (completeMode) {
            // The baseline is centerX plus a quarter of the text height, and the clean-up label
            // and size share a line below it.
            float centerWord = getTextHeight(excellentPaint);
            canvas.drawText(getResources().getString(R.string.circle_view_excellent),
                    centerX, centerX + centerWord / 4, excellentPaint);
            // 清理完毕后的文字和尺寸
            int[] unitWidth = measureText(trashUnitPaint, cleanUpText);
            int[] sizeWidth = measureText(cleanSizePaint, sizeUnits[0] + sizeUnits[1]);
            // center works out to (sizeW - unitW) / 2 in integer maths, and a quarter of it shifts
            // both pieces sideways. With unitW 100 and sizeW 60, it is 80 - 100 = -20, moving both
            // left by 5 pixels.
            int center = ((unitWidth[0] + sizeWidth[0]) / 2 - unitWidth[0]);
            canvas.drawText(cleanUpText, centerX - unitWidth[0] / 2 + center / 4,
                    centerX + centerWord / 2 + cleanTextMarginTop, trashUnitPaint);
            canvas.drawText(sizeUnits[0] + sizeUnits[1], centerX + cleanUpSizeCenter + sizeWidth[0] / 2
                    + center / 4, centerWord / 2 + centerX + cleanTextMarginTop, cleanSizePaint);
        } else if (cleanFinished) {
            // Reached when cleanFinished is set without completeMode, for example after
            // showNothingToClean or a finished rescan.
            float centerWord = getTextHeight(trashSizePaint);
            canvas.drawText(getResources().getString(R.string.circle_view_no_need_cleaned),
                    centerX, centerWord / 4 + centerX, trashSizePaint);
        }
    }

    /**
     * 初始化画笔
     */
    private void initPaints() {
        // The four text paints are created together on the first draw, so checking one of them is
        // enough; they are not replaced afterwards.
        if (trashSizePaint == null) {
            // 大字号待清理尺寸文字
            trashSizePaint = new Paint();
            trashSizePaint.setColor(0xffffffff);
            trashSizePaint.setStrokeWidth(0);
            trashSizePaint.setTextSize(getResources().getDimensionPixelSize(R.dimen.circle_view_scan_trash_text_size));
            trashSizePaint.setTextAlign(Paint.Align.CENTER);
            // 待清理尺寸单位文字
            trashUnitPaint = new Paint();
            trashUnitPaint.setColor(0xffffffff);
            trashUnitPaint.setStrokeWidth(0);
            trashUnitPaint.setTextSize(getResources().getDimensionPixelSize(R.dimen.circle_view_scan_trash_text_unit));
            trashUnitPaint.setTextAlign(Paint.Align.CENTER);
            // 清理完毕后的尺寸文字
            cleanSizePaint = new Paint();
            cleanSizePaint.setColor(0xfffee901);
            cleanSizePaint.setStrokeWidth(0);
            cleanSizePaint.setTextSize(getResources().getDimensionPixelSize(R.dimen.circle_view_clean_trash_text_size_and_unit));
            cleanSizePaint.setTextAlign(Paint.Align.CENTER);
            // 优秀文字
            excellentPaint = new Paint();
            excellentPaint.setColor(0xffffffff);
            excellentPaint.setStrokeWidth(0);
            excellentPaint.setTextSize(getResources().getDimensionPixelSize(R.dimen.circle_view_clean_trash_text_excellent));
            excellentPaint.setTextAlign(Paint.Align.CENTER);
        }
    }

    /**
     * 绘制圆弧进度条
     *
     * @param canvas   系统提供的画布
     * @param progress 圆弧进度
     */
    private void drawProgressArc(Canvas canvas, int progress) {
        // Starts at twelve o'clock and sweeps clockwise by progress degrees on the outer track;
        // 360 draws a full ring.
        canvas.drawArc(progressRect, 270, progress, false, progressPaint);
    }

    /**
     * 展开画布对圆和粒子以及文字进行绘制
     * 一共绘制了圆和粒子以及外部弧线及文字多种内容
     *
     * @param canvas 系统提供的画布
     */
    @SuppressLint("DrawAllocation")
    @Override
    protected void onDraw(Canvas canvas) {
        // Set before anything is drawn so the filter applies to every paint in this pass.
        canvas.setDrawFilter(drawFilter);
        super.onDraw(canvas);
        // The mode flags can overlap; the first set flag in this chain decides the frame, and only
        // branches that call invalidate keep animating.
        if (scanMode) {
            drawProgressArc(canvas, progressLength);

            // At 360 the glow and particles are no longer drawn and no further frame is requested.
            if (progressLength != 360) {
                int turnTo = drawRotatingShader(canvas);
                drawParticles(canvas, turnTo);
                invalidate();
            }
        } else if (cleanMode) {
            if (progressLength <= 360 && progressLength >= 0) {
                if (progressLength != 0) {
                    // 绘制圆弧进度条
                    drawProgressArc(canvas, progressLength);
                    // Each frame winds the arc back by cleanSpeed, and the clamp in
                    // setProgressLength stops it at exactly 0. The frame after that switches to
                    // complete mode without drawing the arc.
                    setProgressLength(progressLength - cleanSpeed);
                } else {
                    cleanMode = false;
                    completeMode = true;
                }
                if (listener != null) {
                    // 0 is reported on the last winding frame and again on the switching frame.
                    listener.onProgress(progressLength);
                }
                invalidate();
            }
        } else if (completeMode) {
            if (null != listener) {
                // Read again on every frame of the grow and shrink animations.
                int color = listener.getProgress();
                centerPaint.setColor(color);
            }
            drawCleanAnimation(canvas);
        } else if (cleanFinished) {
            // 大圆描画
            canvas.drawArc(new RectF(centerX - cleanOutCircleRadius, centerY - cleanOutCircleRadius,
                    centerX + cleanOutCircleRadius, centerY + cleanOutCircleRadius), 0, 360, false, ringPaint);
            // A static end state with no animation; ringPaint keeps whatever colour and width its
            // last use set.
            canvas.drawCircle(centerX, centerY, cleanOutCircleRadius - oneDp, centerPaint);
        } else if (shrinking) {
            if (null != listener) {
                int color = listener.getProgress();
                centerPaint.setColor(color);

            }
            drawShrinkAnimation(canvas);
        } else if (rescanning) {
            // The view sweeps the arc itself here, drawing glow and particles like a scan. Once
            // progressLength reaches 360 or more, it plays the grow animation from innerRadius.
            if (progressLength < 360) {
                // 绘制圆弧进度条
                drawProgressArc(canvas, progressLength);
                int turnTo = drawRotatingShader(canvas);
                drawParticles(canvas, turnTo);
                // Raised directly, without the clamp; at speed 10 it reaches 360 after 36 frames.
                progressLength += rescanSpeed;
                invalidate();
            } else {
                drawCleanAnimation(canvas);
            }
        }
        //绘制文字
        drawTexts(canvas, this.trashSize);
    }

    /**
     * Height from the top of the tallest glyph to the descent, rounded up. Callers add fractions
     * of it to centerX to place baselines.
     */
    private float getTextHeight(Paint paint) {
        Paint.FontMetrics fontMetrics = paint.getFontMetrics();
        return (float) Math.ceil(fontMetrics.descent - fontMetrics.top);
    }

    /**
     * 获取绘制文本占有范围
     *
     * @param paint      画笔
     * @param textString 最大描画文字
     * @return 实际宽度和实际高度
     */
    private int[] measureText(Paint paint, String textString) {
        // Uses the tight pixel bounds of the glyphs, not the advance width.
        Rect bounds = new Rect();
        paint.getTextBounds(textString, 0, textString.length(), bounds);
        return new int[]{bounds.width(), bounds.height()};
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        viewWidth = w;
        // The centre is offset by oneDp. With width 600 and oneDp 2, centerX is 299, and with
        // height 600 centerY is 302, because the height is halved in integer maths before oneDp is
        // added.
        centerX = (viewWidth - oneDp) / 2.0f;
        viewHeight = h;
        centerY = viewHeight / 2 + oneDp;
        // The gradient and both rectangles depend on the centre, so they are rebuilt on each size
        // change. Drawing in scan or clean mode needs this to have run first.
        circleShader = getCircleShader();
        // Compared with progressRect, this rectangle is offset by oneDp at the top and right
        // edges.
        shaderRect = new RectF(centerX - shaderProgressRadius, centerY - shaderProgressRadius - oneDp / 2,
                centerX + shaderProgressRadius + oneDp, centerY + shaderProgressRadius);
        progressRect = new RectF(centerX - outerProgressRadius, centerY - outerProgressRadius,
                centerX + outerProgressRadius, centerY + outerProgressRadius);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Clearing the shared lists drops every particle for all instances; the next scanning
        // frame of any view rebuilds them from that view's centre.
        particles.clear();
        fadingParticles.clear();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();
        boolean result;
        // DOWN, MOVE and UP inside the circle fall through to the default, so super.onTouchEvent
        // handles them. Other actions, such as CANCEL, always go to super.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
            case MotionEvent.ACTION_UP:
                // 圆外的触摸事件直接消费掉
                result = true;
                if (!isInsideCircle(x, y)) {
                    break;
                }
            default:
                result = super.onTouchEvent(event);
        }
        return result;
    }

    private boolean isInsideCircle(float x, float y) {
        float dx = Math.abs(x - centerX);
        float dy = Math.abs(y - centerY);
        // The test uses innerRadius, not currentRadius, so the touchable disc stays small even
        // while the circle is grown. Comparing squared distances avoids a square root, and points
        // exactly on the edge count as inside.
        return (dx * dx + dy * dy) <= (innerRadius * innerRadius);
    }
}
