package core;

/** Stand-in: the decompiled name of Kotlin's Pair (first to second), as handed to QuizSetLoader.loadAll. */
public final class QuizSet<A, B> {
    public final A first;
    public final B second;

    public QuizSet(A first, B second) {
        this.first = first;
        this.second = second;
    }
}
