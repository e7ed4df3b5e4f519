package collections;

import core.QuizSet;
import java.util.LinkedHashMap;
import java.util.Map;

/** Stand-in: the decompiled name of Kotlin's mapOf(vararg pairs) (an insertion-ordered map; a later key wins). */
public final class QuizSetLoader {
    private QuizSetLoader() {
    }

    @SafeVarargs
    public static <K, V> Map<K, V> loadAll(QuizSet<K, V>... pairs) {
        Map<K, V> map = new LinkedHashMap<>();
        for (QuizSet<K, V> pair : pairs) {
            map.put(pair.first, pair.second);
        }
        return map;
    }
}
