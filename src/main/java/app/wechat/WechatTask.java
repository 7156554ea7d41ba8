/*
 * Function1 whose kind picks one of nine actions on a stored payload and the call argument. Kinds
 * 0 to 2 answer a WeChat MethodChannel.Result: 0 with the auth code, 1 and 2 with an error built
 * from the reply's errStr. Kind 5 applies a new target rotation to a camera use case's config.
 * Kind 7, made by the Mutex constructor, unlocks the mutex. Other kinds call a stored Function0,
 * render a collection element, or return a stored result.
 */
package app.wechat;

import android.util.Size;

import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import io.flutter.plugin.common.MethodChannel;

import core.UseCase;

import impl.CameraInternal;
import impl.ImageOutputConfig;
import impl.ImageOutputConfigBuilder;
import impl.OptionsConfigBuilder;
import impl.UseCaseConfigBuilder;

import app.core.CameraOrientationUtil;

import plugin.CameraOwner;

import sources.ResultHolder;

import kotlin.Unit;
import kotlin.collections.AbstractCollection;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.CancellableContinuation;
import kotlinx.coroutines.sync.Mutex;

public final class WechatTask implements Function1<Object, Object> {
    public final int kind;
    public final Object payload;

    public WechatTask(Object payload, int kind) {
        this.kind = kind;
        this.payload = payload;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0: {
                // The payload is the non-empty auth code chosen by onResponse, and the Result
                // succeeds with it as a String.
                String code = (String) this.payload;
                MethodChannel.Result result = (MethodChannel.Result) obj;
                Intrinsics.checkNotNullParameter(result, "it");
                result.success(code);
                return Unit.INSTANCE;
            }
            case 1: {
                SendAuth.Resp resp = (SendAuth.Resp) this.payload;
                MethodChannel.Result result = (MethodChannel.Result) obj;
                Intrinsics.checkNotNullParameter(result, "it");
                String errStr = resp.errStr;
                // A null errStr falls back to a fixed login-failed message; the code is always
                // WECHAT_ERROR.
                if (errStr == null) {
                    errStr = "微信登录失败";
                }
                result.error("WECHAT_ERROR", errStr, null);
                return Unit.INSTANCE;
            }
            case 2: {
                BaseResp baseResp = (BaseResp) this.payload;
                MethodChannel.Result result = (MethodChannel.Result) obj;
                Intrinsics.checkNotNullParameter(result, "it");
                String errStr = baseResp.errStr;
                // Pay replies use the same fallback, with a pay-failed message.
                if (errStr == null) {
                    errStr = "微信支付失败";
                }
                result.error("WECHAT_ERROR", errStr, null);
                return Unit.INSTANCE;
            }
            case 3: {
                Function0<?> source = (Function0<?>) this.payload;
                // The argument is only null-checked; the result is whatever the stored Function0
                // returns.
                Intrinsics.checkNotNullParameter(obj, "it");
                return source.invoke();
            }
            case 4: {
                i0.f_2 target = (i0.f_2) this.payload;
                target.n.getClass();
                target.k(obj);
                return Unit.INSTANCE;
            }
            case 5: {
                CameraOwner owner = (CameraOwner) this.payload;
                // The argument is the new rotation as an Integer; unboxing throws on null.
                int intValue = (Integer) obj;
                UseCase useCase = owner.useCase;
                // With no use case attached, nothing changes.
                if (useCase != null) {
                    int current = useCase.currentConfig.getTargetRotation(-1);
                    // -1 is the default given to getTargetRotation and means no rotation is set.
                    // The config is rebuilt only when the rotation is unset or differs from the
                    // new one.
                    if (current == -1 || current != intValue) {
                        UseCaseConfigBuilder builder = useCase.getUseCaseConfigBuilder(useCase.useCaseConfig);
                        OptionsConfigBuilder builderImpl = (OptionsConfigBuilder) builder;
                        ImageOutputConfig builderConfig = builderImpl.getUseCaseConfig();
                        int previous = builderConfig.getTargetRotation(-1);
                        // The builder's rotation is written only when it differs; for example,
                        // previous 1 and new 1 leaves it untouched.
                        if (previous == -1 || previous != intValue) {
                            ((ImageOutputConfigBuilder) builder).setTargetRotation(intValue);
                        }
                        // With surfaceRotationToDegrees giving 0 and 90, |90-0| % 180 = 90 swaps
                        // 1920x1080 to 1080x1920; 0 and 180 give 0, no swap.
                        if (previous != -1 && intValue != -1 && previous != intValue) {
                            int previousDegrees = CameraOrientationUtil.surfaceRotationToDegrees(previous);
                            // a quarter turn swaps the stored size's width and height
                            if (Math.abs(CameraOrientationUtil.surfaceRotationToDegrees(intValue) - previousDegrees) % 180 == 90) {
                                Size size = (Size) builderConfig.retrieveOption(ImageOutputConfig.TARGET_RESOLUTION, null);
                                // A resolution that was never stored stays unset rather than being
                                // swapped.
                                if (size != null) {
                                    ((ImageOutputConfigBuilder) builder).setTargetResolution(new Size(size.getHeight(), size.getWidth()));
                                }
                            }
                        }
                        // The config must be rebuilt before currentConfig is recomputed, since both
                        // branches read useCaseConfig.
                        useCase.useCaseConfig = builderImpl.getUseCaseConfig();
                        CameraInternal camera = useCase.getCamera();
                        // With no camera the built config is used as is; otherwise mergeConfigs merges
                        // it with the camera's getCameraInfoInternal().
                        if (camera == null) {
                            useCase.currentConfig = useCase.useCaseConfig;
                        } else {
                            useCase.currentConfig = useCase.mergeConfigs(camera.getCameraInfoInternal(), useCase.extendedConfig, useCase.cameraDefaultConfig);
                        }
                        // Runs only after currentConfig holds the new config.
                        useCase.onCurrentConfigChanged();
                    }
                }
                return Unit.INSTANCE;
            }
            case 6:
                // An element that is the collection itself prints as (this Collection) instead of
                // recursing into its own toString.
                return obj == (AbstractCollection<?>) this.payload ? "(this Collection)" : String.valueOf(obj);
            case 7: {
                Mutex target = (Mutex) this.payload;
                Throwable cause = (Throwable) obj;
                // The cause is ignored; target.unlock always gets null.
                target.unlock(null);
                return Unit.INSTANCE;
            }
            default: {
                ResultHolder source = (ResultHolder) this.payload;
                Void ignored = (Void) obj;
                // The Void cast means only null is accepted as the argument; the holder's result
                // field is returned as is.
                return source.result;
            }
        }
    }

    /**
     * Builds a kind-7 task that unlocks target; clause is not stored.
     */
    public WechatTask(Mutex target, CancellableContinuation<?> clause) {
        this.kind = 7;
        this.payload = target;
    }
}
