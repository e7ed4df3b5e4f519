/*
 * Immutable value type for one multiple-choice question, whose equality, hash and text form are
 * built from all three fields in declaration order.
 */
package app.reader;

import java.util.List;

/**
 * A single quiz question.
 *
 * @property question      Question text shown above the options.
 * @property options       The option strings.
 * @property correctIndex  Zero-based index of the correct option in [options].
 */
public final class QuizQuestion {

    public final String question;
    public final List<String> options;
    /**
     * The constructor does not check this against options, so callers must keep it within the
     * list's bounds.
     */
    public final int correctIndex;

    public QuizQuestion(String question, List<String> options, int correctIndex) {
        this.question = question;
        this.options = options;
        this.correctIndex = correctIndex;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof QuizQuestion)) return false;

        String otherQuestion = ((QuizQuestion) other).question;
        // question and options are dereferenced directly, so a null in either field throws
        // NullPointerException here.
        if (!this.question.equals(otherQuestion)) return false;

        if (!this.options.equals(
                ((QuizQuestion) other).options)) return false;

        return this.correctIndex == ((QuizQuestion) other).correctIndex;
    }

    @Override
    public final int hashCode() {
        int result = this.question.hashCode() * 31;

        // Standard 31-multiplier combination: with a question hash of q, an options hash of o and
        // an index of 2, the result is (o + 31q) * 31 + 2.
        return (this.options.hashCode() + result) * 31 + this.correctIndex;
    }

    @Override
    public final String toString() {
        // Yields QuizQuestion(question=..., options=[...], correctIndex=n), with options printed
        // by the list's own toString.
        StringBuilder builder = new StringBuilder(
                "QuizQuestion(question="
        ).append(this.question).append(", options=").append(this.options);

        builder = builder.append(", correctIndex=");

        return builder.append(this.correctIndex)
                .append(')').toString();
    }
}
