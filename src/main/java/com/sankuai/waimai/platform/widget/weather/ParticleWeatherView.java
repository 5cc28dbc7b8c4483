/*
 * Animates a configurable set of image particles over a transparent background. setConfigs stores
 * the configs, requests each config's frame bitmaps into frameBitmaps (indexed by config, then
 * frame), and builds the particle list with randomized state; onSizeChanged rebuilds the list only
 * if it is empty. Each drawFrame measures the seconds since the previous frame, advances every
 * particle by its velocity and per-second rates, respawns any particle whose life has run out,
 * then draws each one. Particles, frameBitmaps, configs and the frame clock are shared by all
 * these steps.
 */
package com.sankuai.waimai.platform.widget.weather;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.text.TextUtils;

import com.sankuai.waimai.platform.R;
import com.sankuai.waimai.platform.capacity.imageloader.ImageLoaderFactory;

import java.util.ArrayList;
import java.util.Random;

import javax.annotation.Nullable;

/**
 * 可配置图片组的粒子效果
 * 粒子效果的粒子大小、形状、运动方式都可以由ParticleConfig配置
 */
public class ParticleWeatherView extends WeatherBaseView {


    /**
     * Null until createParticles runs with non-null configs; both drawing and updating return
     * early while it is null.
     */
    public ArrayList<Particle> particles;

    public Paint paint = new Paint();
    public Matrix matrix = new Matrix();
    public Random random = new Random();

    /**
     * Multiplies particle positions and scales so they are in density-independent units, e.g. x =
     * 100 at density 3 draws at 300 px.
     */
    public float density;

    @Override
    public void drawFrame(Canvas canvas) {
        //计算帧间隔（秒）
        long newFrameTime = System.currentTimeMillis();
        // Elapsed seconds, e.g. 33 ms between frames gives 0.033, so motion depends on real time
        // rather than frame rate.
        frameDelta = (newFrameTime - lastFrameTime) / 1000.0;
        lastFrameTime = newFrameTime;
        // Update runs before draw so each frame shows positions already advanced by this frame's
        // delta.
        updateParticles();
        drawParticles(canvas);
    }

    @Override
    public void drawBackground(final Canvas canvas) {
        //绘制透明背景
        canvas.drawColor(context.getResources().getColor(R.color.wm_common_transparent));
    }

    /**
     * 默认的粒子配置
     *
     * @param context 上下文
     */
    public ParticleWeatherView(final Context context) {
        super(context);
        // Cached once here; drawParticles reads it for every particle.
        density = context.getResources().getDisplayMetrics().density;
        // Starts the clock at construction so the first drawFrame measures from here instead of
        // from zero.
        lastFrameTime = System.currentTimeMillis();
    }

    /**
     * 构造方法可以传入ParticleConfig数组
     *
     * @param context 上下文
     * @param configs 粒子效果的粒子大小、形状、运动方式都可以由ParticleConfig配置
     */
    public ParticleWeatherView(final Context context, final ParticleConfig[] configs) {
        this(context);
        // Runs after this(context) so density and the clock are set before particles are created.
        setConfigs(configs);
    }

    @Override
    public void onSizeChanged(int w, int h) {
        super.onSizeChanged(w, h);
        // Skips rebuilding when particles already exist, so a resize does not restart particles
        // that are in flight.
        if (particles == null || particles.size() <= 0) {
            createParticles(configs);
        }
    }

    /**
     * 遍历粒子数据组，逐个绘制
     *
     * @param canvas 画布
     */
    public void drawParticles(final Canvas canvas) {
        //loop through our particles and draw them
        if (particles == null || canvas == null) {
            return;
        }
        for (Particle particle : particles) {
            // Returns null while the image slot is still empty or the indices are out of range;
            // such particles are simply not drawn.
            Bitmap bitmap = getFrameBitmap(particle.configIndex, particle.frameIndex);
            if (bitmap != null) {
                //set the opacity
                paint.setAlpha((int) (particle.alpha * 255));
                matrix.reset();
                // Rotation happens first, about the bitmap's unscaled centre, so it does not shift
                // the image.
                matrix.postRotate(particle.rotation, bitmap.getWidth() / 2, bitmap.getHeight() / 2);
                // Scale is halved after the density factor: scale 1 at density 3 draws the bitmap
                // at 1.5 times its pixel size.
                matrix.postScale(particle.scale * density / 2, particle.scale * density / 2);
                // Translation comes last, so x and y place the transformed bitmap's origin on
                // screen.
                matrix.postTranslate(particle.x * density, particle.y * density);
                canvas.drawBitmap(bitmap, matrix, paint);
            }
        }
    }

    @Nullable
    public Bitmap getFrameBitmap(int configIndex, int frameIndex) {
        // A config with no frames keeps a zero-length row from loadBitmaps, so any frameIndex
        // fails the length check here.
        if (frameBitmaps == null || configIndex < 0 || configIndex >= frameBitmaps.length || frameIndex >= frameBitmaps[configIndex].length) {
            return null;
        }
        return frameBitmaps[configIndex][frameIndex];
    }

    public void resetParticle(final Particle particle, final ParticleConfig config) {
        if (config == null || particle == null) {
            return;
        }

        //pick a random frame if frames are configured
        if (config.frameUrls != null && config.frameUrls.length > 0) {
            // Otherwise frameIndex keeps its earlier value, which is 0 for single-frame configs.
            particle.frameIndex = random.nextInt(config.frameUrls.length);
        }

        //reset clock and apply settings
        particle.life = randomInRange(config.lifeBase, config.lifeSpread);

        //position
        particle.x = randomInRange(config.xBase, config.xSpread);
        particle.y = randomInRange(config.yBase, config.ySpread);

        //rotation
        particle.rotation = randomInRange(config.rotationBase, config.rotationSpread);
        // A target of zero or less leaves the rotation speed unchanged, so rotation stays constant
        // for a new particle.
        if (config.rotationTarget > 0) {
            //particle has a rotation target, calculate the rate of change (speed) of rotation
            particle.rotationSpeed = (randomInRange(config.rotationTarget, config.rotationTargetSpread) - particle.rotation) / particle.life;
        }

        //alpha
        particle.alpha = randomInRange(config.alphaBase, config.alphaSpread);
        if (config.alphaTarget > 0) {
            //particle has a alpha target, calculate the rate of change (speed) of alpha
            particle.alphaSpeed = (randomInRange(config.alphaTarget, config.alphaTargetSpread) - particle.alpha) / particle.life;
        }

        //scale
        particle.scale = randomInRange(config.scaleBase, config.scaleSpread);
        if (config.scaleTarget > 0) {
            //particle has a scale target, calculate the rate of change (speed) of scale
            particle.scaleSpeed = (randomInRange(config.scaleTarget, config.scaleTargetSpread) - particle.scale) / particle.life;
        }

        // Angle is in degrees; 90 gives cos 0 and sin 1, so the particle moves straight down the
        // canvas.
        double angleRads = Math.toRadians(randomInRange(config.angleBase, config.angleSpread));
        double speedScale = 1;
        // Produces a multiplier around 1, e.g. spread 0.2 gives a value between 0.8 and 1.2.
        speedScale = randomInRange(speedScale, config.speedScaleSpread);
        // Applied after the scale is chosen, so a half-size particle moves at about half speed.
        if (config.scaleAffectsSpeed) {
            speedScale *= particle.scale;
        }
        double speed = randomInRange(config.speedBase * speedScale, config.speedSpread);
        particle.velocityX = (float) (Math.cos(angleRads) * speed);
        particle.velocityY = (float) (Math.sin(angleRads) * speed);
    }

    public void createParticles(final ParticleConfig[] configs) {
        if (configs == null) {
            return;
        }
        particles = new ArrayList<Particle>();
        for (int i = 0; i < configs.length; i++) {
            ParticleConfig config = configs[i];
            for (int pNum = 0; pNum < config.count; pNum++) {
                Particle particle = new Particle();
                particle.configIndex = i;
                resetParticle(particle, config);

                //advance each particle by a random part of the first half of its life
                if (config.count > 1 && config.lifeSpread > 0) {
                    // Pre-ages each particle by up to half its life so a fresh set does not all
                    // expire and respawn on the same frame.
                    stepParticle(particle, WeatherBaseView.randomBetween(0, particle.life / 2));
                }

                //add particle to list
                particles.add(particle);
            }
        }
    }

    public void loadBitmaps(final ParticleConfig[] configs) {
        if (configs == null || configs.length <= 0) {
            return;
        }

        //create a bitmap array to hold all the bitmaps for this effect
        frameBitmaps = new Bitmap[configs.length][0];
        // Configs with neither frameUrls nor frameUrl keep their empty row and are never drawn.
        for (int i = 0; i < configs.length; i++) {
            ParticleConfig config = configs[i];
            if (config.frameUrls != null && config.frameUrls.length > 0) {
                //this particle config has a set of frames to load
                //create a bitmap array to hold the frames
                final Bitmap[] frames = new Bitmap[config.frameUrls.length];
                for (int f = 0; f < frames.length; f++) {
                    final int frame = f;

                    ImageLoaderFactory.create().f0(config.frameUrls[frame])
                            .Z(new com.sankuai.meituan.mtimageloader.utils.a() {

                                @Override
                                public void a(Bitmap bmp) {
                                    // Each callback writes only its own slot, so frames can arrive
                                    // in any order.
                                    frames[frame] = bmp;
                                }

                            });
                }
                // The array is stored before its slots are filled; drawing sees each bitmap as
                // soon as its callback sets it.
                frameBitmaps[i] = frames;

            } else if (!TextUtils.isEmpty(config.frameUrl)) {
                //this particle config has only one frame
                //create a bitmap array to hold the frames
                final Bitmap[] frames = new Bitmap[1];
                ImageLoaderFactory.create().f0(config.frameUrl)
                        .Z(new com.sankuai.meituan.mtimageloader.utils.a() {

                            @Override
                            public void a(Bitmap bmp) {
                                frames[0] = bmp;
                            }

                        });
                frameBitmaps[i] = frames;
            }
        }
    }

    public float randomInRange(final double base, final double spread) {
        // Gives a value in [base - spread, base + spread), e.g. base 10 and spread 2 give 8 up to
        // just under 12.
        return (float) (base + randomSymmetric(spread));
    }

    public static double randomSymmetric(final double spread) {
        // Math.random is in [0, 1); shifting by 0.5 and doubling maps it to [-spread, spread).
        return spread * 2 * (Math.random() - 0.5);
    }

    public void setConfigs(ParticleConfig[] configs) {
        this.configs = configs;
        loadBitmaps(configs);
        // If configs is null, createParticles returns early and this leaves no particles to draw.
        particles = null;
        createParticles(configs);
    }

    public void stepParticle(Particle particle, double delta) {
        // Simple Euler step: each property moves by its per-second rate times delta seconds.
        particle.x += particle.velocityX * delta;
        particle.y += particle.velocityY * delta;
        particle.rotation += particle.rotationSpeed * delta;
        particle.alpha += particle.alphaSpeed * delta;
        particle.scale += particle.scaleSpeed * delta;
        // Life counts down in seconds; updateParticles respawns the particle once this reaches
        // zero or below.
        particle.life -= delta;
    }

    public ParticleConfig[] configs;
    public Bitmap[][] frameBitmaps = new Bitmap[0][0];
    public long lastFrameTime;
    /**
     * One frame at 60 fps; drawFrame replaces it before each update.
     */
    public double frameDelta = 0.016666666666666666;

    public void updateParticles() {
        if (particles == null) {
            return;
        }

        //loop through and update all particles!
        for (Particle particle : particles) {
            stepParticle(particle, frameDelta);
            if (particle.life <= 0) {
                // Respawns in place using the config the particle was created from, so the
                // particle count per config stays fixed.
                resetParticle(particle, configs[particle.configIndex]);
            }
        }
    }


}
