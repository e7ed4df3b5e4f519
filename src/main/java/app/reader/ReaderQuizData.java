package app.reader;

import java.util.List;

import collections.ListUtils;
import kotlin.Pair;
import kotlin.collections.MapsKt;

/**
 * Static data only. bookQuizzes is built once when the class loads, and it is declared as Object,
 * so callers must cast it to whatever MapsKt.mapOf returns. Each Pair is keyed by a
 * long book id, 1 to 10 here.
 */
public abstract class ReaderQuizData {

    // ---------------------------------------------------------------------------
    // Book comprehension questions, keyed by book id.
    //
    // correctIndex is the position of the right answer in options.
    // ---------------------------------------------------------------------------

    public static final Object bookQuizzes = MapsKt.mapOf(
        new Pair(1L, ListUtils.listOf(new QuizQuestion[]{
            new QuizQuestion(
                "What is the book about?",
                ListUtils.listOf(new String[]{"Animals", "Kinyarwanda alphabet", "Numbers", "Sports"}),
                1),
            new QuizQuestion(
                "How many letters are in the Kinyarwanda alphabet?",
                ListUtils.listOf(new String[]{"20", "24", "26", "28"}),
                1),
            new QuizQuestion(
                "What helps you learn the letters in this book?",
                ListUtils.listOf(new String[]{"Videos", "Songs", "Stories and pictures", "Games"}),
                2)
        })),
        new Pair(2L, ListUtils.listOf(new QuizQuestion[]{
            new QuizQuestion(
                "What language does this book teach?",
                ListUtils.listOf(new String[]{"French", "Kinyarwanda", "English", "Swahili"}),
                2),
            new QuizQuestion(
                "What are phonics?",
                ListUtils.listOf(new String[]{"Letter shapes", "Sounds that letters make", "Story characters", "Numbers"}),
                1),
            new QuizQuestion(
                "What makes learning phonics fun in this book?",
                ListUtils.listOf(new String[]{"Colors", "Activities", "Puzzles", "Music"}),
                1)
        })),
        new Pair(3L, ListUtils.listOf(new QuizQuestion[]{
            new QuizQuestion(
                "What kind of book is 'First Words in Kinyarwanda'?",
                ListUtils.listOf(new String[]{"Story book", "Picture dictionary", "Math book", "Science book"}),
                1),
            new QuizQuestion(
                "What everyday words can you find in this book?",
                ListUtils.listOf(new String[]{"Numbers and shapes", "People and places", "Things around you", "Animals only"}),
                2),
            new QuizQuestion(
                "What language are the words in?",
                ListUtils.listOf(new String[]{"English", "French", "Kinyarwanda", "Swahili"}),
                2)
        })),
        new Pair(4L, ListUtils.listOf(new QuizQuestion[]{
            new QuizQuestion(
                "What skill does this book help you build?",
                ListUtils.listOf(new String[]{"Writing", "Reading comprehension", "Drawing", "Counting"}),
                1),
            new QuizQuestion(
                "Which grades is this book best for?",
                ListUtils.listOf(new String[]{"P1-P3", "P4-P6", "P7-S1", "S1-S3"}),
                0),
            new QuizQuestion(
                "What language are the passages in?",
                ListUtils.listOf(new String[]{"Kinyarwanda", "French", "English", "Swahili"}),
                2)
        })),
        new Pair(5L, ListUtils.listOf(new QuizQuestion[]{
            new QuizQuestion(
                "What do you count in this book?",
                ListUtils.listOf(new String[]{"Stars", "Rwandan animals", "Fruits", "Colors"}),
                1),
            new QuizQuestion(
                "What numbers does the book cover?",
                ListUtils.listOf(new String[]{"1\u20135", "1\u201310", "1\u201320", "1\u2013100"}),
                1),
            new QuizQuestion(
                "What makes counting fun in this book?",
                ListUtils.listOf(new String[]{"Cartoons", "Friendly Rwandan animals", "Songs", "Puzzles"}),
                1)
        })),
        new Pair(6L, ListUtils.listOf(new QuizQuestion[]{
            new QuizQuestion(
                "What shapes are explored in this book?",
                ListUtils.listOf(new String[]{"Only circles", "Only squares", "Circles, squares and more", "Triangles only"}),
                2),
            new QuizQuestion(
                "Where does this book find shapes?",
                ListUtils.listOf(new String[]{"Space", "Rwanda", "The ocean", "A forest"}),
                1),
            new QuizQuestion(
                "What is a pattern?",
                ListUtils.listOf(new String[]{"A type of animal", "Colors repeated in order",
                                 "Something repeated in a regular way", "A story"}),
                2)
        })),
        new Pair(7L, ListUtils.listOf(new QuizQuestion[]{
            new QuizQuestion(
                "What does this book teach through stories?",
                ListUtils.listOf(new String[]{"The alphabet", "Addition and subtraction", "Geography", "Science"}),
                1),
            new QuizQuestion(
                "Where do the stories in this book take place?",
                ListUtils.listOf(new String[]{"A school", "A market", "A farm", "A city"}),
                1),
            new QuizQuestion(
                "If you have 8 mangoes and give away 3, how many are left?",
                ListUtils.listOf(new String[]{"4", "5", "6", "3"}),
                1)
        })),
        new Pair(8L, ListUtils.listOf(new QuizQuestion[]{
            new QuizQuestion(
                "What currency does this book use for maths?",
                ListUtils.listOf(new String[]{"Dollars", "Euros", "Rwandan Francs", "Shillings"}),
                2),
            new QuizQuestion(
                "Where does the real-world maths happen?",
                ListUtils.listOf(new String[]{"School", "A park", "Markets and everyday life", "A library"}),
                2),
            new QuizQuestion(
                "Who is this book best for?",
                ListUtils.listOf(new String[]{"Ages 3\u20135", "Ages 5\u20137", "Ages 7\u201312", "All ages"}),
                2)
        })),
        new Pair(9L, ListUtils.listOf(new QuizQuestion[]{
            new QuizQuestion(
                "What is the main character in 'The Clever Hare'?",
                ListUtils.listOf(new String[]{"A tortoise", "A hare", "A lion cub", "A monkey"}),
                1),
            new QuizQuestion(
                "Who did the clever hare outwit?",
                ListUtils.listOf(new String[]{"The elephant", "The lion", "The eagle", "The crocodile"}),
                1),
            new QuizQuestion(
                "What type of story is this?",
                ListUtils.listOf(new String[]{"Science story", "Math story", "Folk tale", "Biography"}),
                2)
        })),
        new Pair(10L, ListUtils.listOf(new QuizQuestion[]{
            new QuizQuestion(
                "What language are the bedtime stories told in?",
                ListUtils.listOf(new String[]{"English", "French", "Kinyarwanda", "Swahili"}),
                2),
            new QuizQuestion(
                "When are these stories best for?",
                ListUtils.listOf(new String[]{"Morning", "Afternoon", "Bedtime", "Lunchtime"}),
                2),
            new QuizQuestion(
                "Who are the bedtime stories for?",
                ListUtils.listOf(new String[]{"Teenagers", "Adults", "Little ones aged 3\u20137", "Elderly people"}),
                2)
        }))
    );

    // ---------------------------------------------------------------------------
    // Feedback questions asked about any book

    public static final List<QuizQuestion> feedbackQuestions = ListUtils.listOf(new QuizQuestion[]{
        new QuizQuestion(
            "Did you enjoy reading this book?",
            ListUtils.listOf(new String[]{"Yes, a lot!", "It was okay", "Not really", "I didn't finish"}),
            0),
        new QuizQuestion(
            "What is one thing you learned from this book?",
            ListUtils.listOf(new String[]{"Something new about Rwanda", "New words", "A fun story", "All of these!"}),
            3),
        new QuizQuestion(
            "Would you recommend this book to a friend?",
            ListUtils.listOf(new String[]{"Definitely!", "Maybe", "Probably not", "I'm not sure"}),
            0)
    });
}
