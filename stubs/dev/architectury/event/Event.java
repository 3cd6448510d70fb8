// Stand-in for Architectury API's Event: listeners run in order until one does not pass.
package dev.architectury.event;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;
import net.minecraft.world.InteractionResult;

public class Event<T> {
    private final List<T> listeners = new ArrayList<>();
    private final T invoker;

    @SuppressWarnings("unchecked")
    public Event(Class<T> type) {
        invoker = (T) Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] {type}, (proxy, method, args) -> {
            for (T listener : listeners) {
                Object result = method.invoke(listener, args);
                if (result == InteractionResult.FAIL || result == EventResult.INTERRUPT_FALSE) return result;
            }
            Class<?> returns = method.getReturnType();
            return returns == InteractionResult.class ? InteractionResult.PASS : returns == EventResult.class ? EventResult.PASS : null;
        });
    }

    public void register(T listener) { listeners.add(listener); }
    public T invoker() { return invoker; }
}
