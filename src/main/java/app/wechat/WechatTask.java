package app.wechat;

import android.util.Size;

import b0.b0_2;
import b0.p0_2;

import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import h0.f0_2;
import h0.g1_2;
import h0.h1_2;
import h0.u2;

import app.core.x2_2;

/**
 * Callback whose meaning depends on kind, with payload holding the data that kind needs.
 */
public final class WechatTask implements u7.l_2 {
    public final int kind;
    public final Object payload;

    public WechatTask(Object payload, int kind) {
        this.kind = kind;
        this.payload = payload;
    }

    @Override
    public final Object j(Object obj) {
        switch (this.kind) {
            case 0: {
                String code = (String) this.payload;
                y6.o_2 result = (y6.o_2) obj;
                v7.g_2.e(result, "it");
                // A non-empty auth code is the success value of a login.
                result.c(code);
                return i7.i_2.a;
            }
            case 1: {
                SendAuth.Resp resp = (SendAuth.Resp) this.payload;
                y6.o_2 result = (y6.o_2) obj;
                v7.g_2.e(result, "it");
                String errStr = resp.errStr;
                if (errStr == null) {
                    // errStr may be null, so a fixed login failure message stands in.
                    errStr = "微信登录失败";
                }
                result.b("WECHAT_ERROR", errStr, null);
                return i7.i_2.a;
            }
            case 2: {
                BaseResp baseResp = (BaseResp) this.payload;
                y6.o_2 result = (y6.o_2) obj;
                v7.g_2.e(result, "it");
                String errStr = baseResp.errStr;
                if (errStr == null) {
                    // errStr may be null, so a fixed pay failure message stands in.
                    errStr = "微信支付失败";
                }
                result.b("WECHAT_ERROR", errStr, null);
                return i7.i_2.a;
            }
            case 3: {
                e7.d_2 source = (e7.d_2) this.payload;
                v7.g_2.e(obj, "it");
                return source.a();
            }
            case 4: {
                i0.f_2 target = (i0.f_2) this.payload;
                target.n.getClass();
                target.k(obj);
                return i7.i_2.a;
            }
            case 5: {
                j6.n_2 owner = (j6.n_2) this.payload;
                // Acts only when the new value differs from the current one or none is set.
                int intValue = (Integer) obj;
                p0_2 useCase = owner.n;
                if (useCase != null) {
                    int current = ((h1_2) useCase.g).T(-1);
                    if (current == -1 || current != intValue) {
                        u2 builder = useCase.k(useCase.e);
                        a0.i_2 builderImpl = (a0.i_2) builder;
                        h1_2 builderConfig = (h1_2) builderImpl.d();
                        int previous = builderConfig.T(-1);
                        if (previous == -1 || previous != intValue) {
                            ((g1_2) builder).a(intValue);
                        }
                        // With x2_2.b giving 0 and 90, |90-0| % 180 = 90 swaps 1920x1080 to
                        // 1080x1920; 0 and 180 give 0, no swap.
                        if (previous != -1 && intValue != -1 && previous != intValue) {
                            int previousDegrees = x2_2.b(previous);
                            // a quarter turn swaps the stored size's width and height
                            if (Math.abs(x2_2.b(intValue) - previousDegrees) % 180 == 90) {
                                Size size = (Size) builderConfig.c(h1_2.r, null);
                                if (size != null) {
                                    ((g1_2) builder).b(new Size(size.getHeight(), size.getWidth()));
                                }
                            }
                        }
                        // The config must be rebuilt before g is recomputed, since both branches
                        // read e.
                        useCase.e = builderImpl.d();
                        f0_2 camera = useCase.c();
                        // With no camera the built config is used as is; otherwise m merges it
                        // with the camera's l().
                        if (camera == null) {
                            useCase.g = useCase.e;
                        } else {
                            useCase.g = useCase.m(camera.l(), useCase.d, useCase.i);
                        }
                        // Runs only after g holds the new config.
                        useCase.F();
                    }
                }
                return i7.i_2.a;
            }
            case 6:
                // A collection that contains itself prints a marker instead of recursing forever.
                return obj == (j7.d_2) this.payload ? "(this Collection)" : String.valueOf(obj);
            case 7: {
                m8.c_2 target = (m8.c_2) this.payload;
                Throwable cause = (Throwable) obj;
                // The cause is ignored; target.e always gets null.
                target.e(null);
                return i7.i_2.a;
            }
            default: {
                b0_2 source = (b0_2) this.payload;
                Void ignored = (Void) obj;
                return source.m;
            }
        }
    }

    public WechatTask(m8.c_2 target, m8.b_2 clause) {
        this.kind = 7;
        this.payload = target;
    }
}
