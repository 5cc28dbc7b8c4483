/*
 * Builds and hands out one shared PlaygroundAssistant whose AssistantState carries a
 * ContainerCreator and a console tab list. getInstance creates it lazily through initInstance with
 * a builder whose creator makes a RetrofitPlayground, and initInstance can also be called directly
 * to install another builder; both lock on the class. AssistantBuilder.build rejects a builder
 * with no creator and hands its own AssistantState object to the new assistant. Every constructor
 * and method here outside AssistantState and buildFrom first asks PatchProxy.isSupport and, when
 * it is true, returns what accessDispatch gives instead of running its body.
 */
package com.sankuai.waimai.mach.assistant;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.support.annotation.RestrictTo;

import com.meituan.android.singleton.ContextSingleton;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.waimai.mach.assistant.playground.BasePlayground;
import com.sankuai.waimai.mach.assistant.playground.RetrofitPlayground;
import com.sankuai.waimai.mach.assistant.playground.console.MachConsoleView;
import com.sankuai.waimai.mach.assistant.playground.console.PlaygroundTab;
import com.sankuai.waimai.mach.utils.FileUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 调试助手，包含调试面板和调试功能
 */
public class PlaygroundAssistant {
    public AssistantState state;
    /**
     * Assigned in this class only by initInstance; null until the first getInstance or successful
     * initInstance call.
     */
    public static PlaygroundAssistant instance;
    public static ChangeQuickRedirect changeQuickRedirect;

    public static synchronized PlaygroundAssistant getInstance() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, 9670648)) {
            return (PlaygroundAssistant) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, 9670648);
        }
        // Checked under the class lock, so concurrent first callers create only one default
        // assistant, and an instance set earlier by initInstance is returned as is.
        if (instance == null) {
            initInstance(new AssistantBuilder().
                    setCreator(new ContainerCreator() {
                        @Override
                        public BasePlayground createContainer(Activity activity, MachConsoleView<?> consoleView) {
                            // Evaluated on each createContainer call rather than when the
                            // singleton is built, so the choice of base URL follows
                            // FileUtils.isTestEnvironment at the time a container is requested.
                            String baseUrl = FileUtils.isTestEnvironment(ContextSingleton.getAppContext()) ? RetrofitPlayground.TEST_BASE_URL : RetrofitPlayground.DEFAULT_BASE_URL;
                            return new RetrofitPlayground(activity, consoleView, baseUrl);
                        }
                    }));
        }
        return instance;
    }

    /**
     * Replaces any existing instance. If build throws, the assignment is not reached and the
     * previous instance, possibly null, stays; for example a fresh AssistantBuilder with no
     * setCreator call raises IllegalStateException and leaves instance unchanged.
     */
    public static synchronized void initInstance(AssistantBuilder assistantBuilder) {
        if (PatchProxy.isSupport(new Object[]{assistantBuilder}, null, changeQuickRedirect, 907304)) {
            PatchProxy.accessDispatch(new Object[]{assistantBuilder}, null, changeQuickRedirect, 907304);
            return;
        }
        instance = AssistantBuilder.buildFrom(assistantBuilder);
    }

    @NonNull
    public List<PlaygroundTab> getConsoleItems() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 15020070)) {
            return (List<PlaygroundTab>) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 15020070);
        }
        // Returns a new ArrayList copy that callers may modify without touching state, or the
        // immutable Collections.emptyList when no items are set; a null state throws
        // NullPointerException in the accessor.
        return AssistantState.getConsoleItems(state) == null ? Collections.<PlaygroundTab>emptyList() : new ArrayList<PlaygroundTab>(AssistantState.getConsoleItems(state));
    }

    /**
     * Public, so it can wrap an AssistantState whose creator is null; only build enforces the
     * creator check.
     */
    public PlaygroundAssistant(AssistantState state) {
        if (PatchProxy.isSupport(new Object[]{state}, this, changeQuickRedirect, 3208192)) {
            PatchProxy.accessDispatch(new Object[]{state}, this, changeQuickRedirect, 3208192);
            return;
        }
        this.state = state;
    }

    @RestrictTo(RestrictTo.Scope.LIBRARY)
    public ContainerCreator getCreator() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 760820)) {
            return (ContainerCreator) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 760820);
        }
        return AssistantState.getCreator(state);
    }

    public static class AssistantState {
        public static ChangeQuickRedirect changeQuickRedirect;

        public List<PlaygroundTab> consoleItems;

        public ContainerCreator creator;

        public static ContainerCreator getCreator(AssistantState state) {
            return state.creator;
        }

        /**
         * Returns the value just stored, through the assignment expression.
         */
        public static ContainerCreator setCreator(AssistantState state, ContainerCreator aCreator) {
            return state.creator = aCreator;
        }

        /**
         * Returns the raw list reference with no copy and no null check; the assistant's
         * getConsoleItems is where copying happens.
         */
        public static List getConsoleItems(AssistantState state) {
            return state.consoleItems;
        }
    }

    public static class AssistantBuilder {
        public static ChangeQuickRedirect changeQuickRedirect;
        /**
         * Created once in the constructor and passed by reference to every assistant this builder
         * builds, so two build calls give assistants that share one state.
         */
        public AssistantState state;

        public AssistantBuilder() {
            if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 11908416)) {
                PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 11908416);
                return;
            }
            state = new AssistantState();
        }

        public AssistantBuilder setCreator(ContainerCreator creator) {
            if (PatchProxy.isSupport(new Object[]{creator}, this, changeQuickRedirect, 7250269)) {
                return (AssistantBuilder) PatchProxy.accessDispatch(new Object[]{creator}, this, changeQuickRedirect, 7250269);
            }
            AssistantState.setCreator(state, creator);
            return this;
        }

        public final PlaygroundAssistant build() {
            if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 5194445)) {
                return (PlaygroundAssistant) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 5194445);
            }
            // The check runs before construction, so an assistant made through build starts with a
            // non-null creator.
            if (AssistantState.getCreator(state) == null) {
                throw new IllegalStateException("please set PlaygroundMachContainerCreator!");
            }
            return new PlaygroundAssistant(state);
        }

        public static PlaygroundAssistant buildFrom(AssistantBuilder builder) {
            return builder.build();
        }
    }


    /**
     * Implementations receive the host Activity and the console view and return the
     * BasePlayground; the default one in getInstance returns a RetrofitPlayground.
     */
    public interface ContainerCreator {

        BasePlayground createContainer(Activity activity, MachConsoleView<?> consoleView);
    }
}
