/*
 * Handles calls on a dynamic proxy of a navigation interface by turning each call into an explicit
 * Intent and dispatching it through the ActivityLauncher given at construction. The called
 * method's ClassBinding, ClassRequestRoute or ClassRoute annotation names the target class, and
 * IntentProxyFactory.putArgsToIntent copies the call's arguments into the intent.
 * IntentProxyFactory also supplies the duplicate check and the per-class interceptor map, both
 * consulted before the launcher is used. A call that completes always returns null.
 */
package app.common.api;

import android.content.ComponentName;
import android.content.Intent;

import annotations.ClassBinding;
import annotations.ClassRequestRoute;
import annotations.ClassRoute;
import app.policy.ErrorPolicy;
import app.ui2.LogErrorAction;
import app.ui2.Utils;

import kotlin.jvm.JvmClassMappingKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;
import kotlin.jvm.internal.TypeIntrinsics;
import kotlin.reflect.KClass;

import java.lang.annotation.Annotation;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.util.HashMap;

public final class NavProxy implements InvocationHandler {
    public final IntentProxyFactory.ActivityLauncher navigator;

    public NavProxy(IntentProxyFactory.ActivityLauncher activityLauncher) {
        this.navigator = activityLauncher;
    }

    /**
     * The steps below run once per annotation declared on the method: the target class is looked
     * up on the method itself each time, while the loop's annotation picks the dispatch mode, and
     * a method with no declared annotations does nothing. Example: a method carrying only
     * ClassRequestRoute with requestCode 7, called with a trailing lambda, makes one pass; the
     * intent targets that route's class, the lambda receives it, and with no interceptor or marker
     * class it goes to startActivityForResultAction with 7.
     */
    @Override
    public Object invoke(Object obj, Method method, Object[] objArr) throws Throwable {
        KClass path;
        IntentProxyFactory.ActivityLauncher navigator = this.navigator;
        // Fails with a NullPointerException before any work when the launcher is null.
        navigator.getClass();
        for (Annotation annotation : method.getDeclaredAnnotations()) {
            // Lookup order is ClassBinding, then ClassRequestRoute, then ClassRoute; with none of
            // them path stays null and this pass builds no intent.
            ClassBinding activity = method.getAnnotation(ClassBinding.class);
            if (activity != null) {
                path = Reflection.getOrCreateKotlinClass(activity.clazz());
            } else {
                ClassRequestRoute fragment = method.getAnnotation(ClassRequestRoute.class);
                if (fragment != null) {
                    path = Reflection.getOrCreateKotlinClass(fragment.clazz());
                } else {
                    ClassRoute service = method.getAnnotation(ClassRoute.class);
                    if (service != null) {
                        path = Reflection.getOrCreateKotlinClass(service.clazz());
                    } else {
                        path = null;
                    }
                }
            }
            if (path != null) {
                // The Intent(Context, Class) constructor sets an explicit component, so the key
                // computed below comes from the target's class name.
                Intent intent = new Intent(navigator.getApplication(), JvmClassMappingKt.getJavaClass(path));
                try {
                    try {
                        // A call with no arguments arrives as null, and then no extras are copied.
                        if (objArr != null) {
                            IntentProxyFactory instance = IntentProxyFactory.INSTANCE;
                            Intrinsics.checkNotNullExpressionValue(method, "method");
                            IntentProxyFactory.putArgsToIntent(method, objArr, intent);
                        }
                    } catch (Exception e) {
                        LogErrorAction logAction = new LogErrorAction("nav", "nav error " + e, null);
                        // Logging is skipped in the PRO build
                        if (!Intrinsics.areEqual("PRO", "PRO")) {
                            logAction.invoke();
                        }
                    }
                } catch (Throwable th) {
                    // Still dispatch the intent, then rethrow
                    ComponentName component2 = intent.getComponent();
                    // Reached by throwables the inner handler does not catch; the dispatch steps
                    // here repeat the normal path below, so any change to one must be made to
                    // both.
                    String str;
                    if (component2 != null) {
                        str = Utils.INSTANCE.sha256(component2.getClassName());
                    } else {
                        str = "";
                    }
                    IntentProxyFactory instance2 = IntentProxyFactory.INSTANCE;
                    if (IntentProxyFactory.isDuplicateEvent(str)) {
                        LogErrorAction logAction2 = ErrorPolicy.create("nav", "tag", "nothingToDo", "msg", "nav", "nothingToDo", null);
                        if (!Intrinsics.areEqual("PRO", "PRO")) {
                            logAction2.invoke();
                        }
                    } else {
                        Object last = kotlin.collections.ArraysKt.lastOrNull(objArr);
                        Function1 oneArg;
                        if (TypeIntrinsics.isFunctionOfArity(last, 1)) {
                            oneArg = (Function1) last;
                        } else {
                            oneArg = null;
                        }
                        if (oneArg != null) {
                            oneArg.invoke(intent);
                        }
                        HashMap interceptors = IntentProxyFactory.instances;
                        if (interceptors.containsKey(JvmClassMappingKt.getJavaClass(path))) {
                            IntentProxyFactory.IntentHandler interceptor =
                                    (IntentProxyFactory.IntentHandler) interceptors.get(JvmClassMappingKt.getJavaClass(path));
                            if (interceptor != null) {
                                interceptor.handle(navigator, intent);
                            }
                        } else {
                            Class targetClass = JvmClassMappingKt.getJavaClass(path);
                            if (!Intrinsics.areEqual(targetClass, IntentProxyFactory.IntentArgMarker.class)) {
                                if (!Intrinsics.areEqual(targetClass, IntentProxyFactory.ResultMarker.class)) {
                                    if (!(annotation instanceof ClassBinding)) {
                                        if (!(annotation instanceof ClassRequestRoute)) {
                                            if (annotation instanceof ClassRoute) {
                                                navigator.launchForResult(intent, new CallbackInvoker(method, objArr));
                                            }
                                        } else {
                                            ClassRequestRoute classRequestRoute = (ClassRequestRoute) annotation;
                                            navigator.startActivityForResultAction.invoke(intent, classRequestRoute.requestCode());
                                        }
                                    } else {
                                        navigator.startActivityAction.invoke(intent);
                                    }
                                }
                            } else {
                                navigator.finishWithResult(intent, annotation instanceof ClassRequestRoute);
                            }
                        }
                    }
                    throw th;
                }
                // Normal path, reached once argument copying has finished or its exception was
                // swallowed.
                ComponentName component3 = intent.getComponent();
                String str;
                if (component3 != null) {
                    str = Utils.INSTANCE.sha256(component3.getClassName());
                } else {
                    str = "";
                }
                IntentProxyFactory instance3 = IntentProxyFactory.INSTANCE;
                // When IntentProxyFactory.isDuplicateEvent accepts the key, the call dispatches
                // nothing and the trailing callback is not run.
                if (IntentProxyFactory.isDuplicateEvent(str)) {
                    LogErrorAction logAction3 = ErrorPolicy.create("nav", "tag", "nothingToDo", "msg", "nav", "nothingToDo", null);
                    if (!Intrinsics.areEqual("PRO", "PRO")) {
                        logAction3.invoke();
                    }
                } else {
                    Object last;
                    if (objArr != null) {
                        last = kotlin.collections.ArraysKt.lastOrNull(objArr);
                    } else {
                        last = null;
                    }
                    Function1 oneArg2;
                    // Only a trailing function of exactly one parameter counts; it receives the
                    // intent before interception and dispatch, so it can still change it, while
                    // any other last argument, or none, is ignored.
                    if (TypeIntrinsics.isFunctionOfArity(last, 1)) {
                        oneArg2 = (Function1) last;
                    } else {
                        oneArg2 = null;
                    }
                    if (oneArg2 != null) {
                        oneArg2.invoke(intent);
                    }
                    HashMap interceptors = IntentProxyFactory.instances;
                    // A handler registered in IntentProxyFactory.instances for the target class
                    // replaces all default dispatch below; a key mapped to null dispatches
                    // nothing.
                    if (interceptors.containsKey(JvmClassMappingKt.getJavaClass(path))) {
                        IntentProxyFactory.IntentHandler interceptor =
                                (IntentProxyFactory.IntentHandler) interceptors.get(JvmClassMappingKt.getJavaClass(path));
                        if (interceptor != null) {
                            interceptor.handle(navigator, intent);
                        }
                    } else {
                        Class targetClass2 = JvmClassMappingKt.getJavaClass(path);
                        // IntentArgMarker as target passes the intent to finishWithResult, flagged
                        // true only for a ClassRequestRoute annotation; ResultMarker as target
                        // dispatches nothing.
                        if (!Intrinsics.areEqual(targetClass2, IntentProxyFactory.IntentArgMarker.class)) {
                            if (!Intrinsics.areEqual(targetClass2, IntentProxyFactory.ResultMarker.class)) {
                                // ClassBinding starts the intent directly, ClassRequestRoute
                                // starts it with its requestCode, and ClassRoute passes it to
                                // launchForResult with a CallbackInvoker over this method and its
                                // arguments; any other annotation dispatches nothing on this path.
                                if (!(annotation instanceof ClassBinding)) {
                                    if (!(annotation instanceof ClassRequestRoute)) {
                                        if (annotation instanceof ClassRoute) {
                                            navigator.launchForResult(intent, new CallbackInvoker(method, objArr));
                                        }
                                    } else {
                                        ClassRequestRoute classRequestRoute2 = (ClassRequestRoute) annotation;
                                        navigator.startActivityForResultAction.invoke(intent, classRequestRoute2.requestCode());
                                    }
                                } else {
                                    navigator.startActivityAction.invoke(intent);
                                }
                            }
                        } else {
                            navigator.finishWithResult(intent, annotation instanceof ClassRequestRoute);
                        }
                    }
                }
            }
        }
        return null;
    }
}
