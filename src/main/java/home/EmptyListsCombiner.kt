package home

// True only when every home list is empty
val EmptyListsCombiner: suspend (List<*>, List<*>, List<*>, List<*>, List<*>) -> Boolean =
    { featuredBooks, newBooks, mostReadBooks, selectedCategory, categories ->
        featuredBooks.isEmpty() &&
        newBooks.isEmpty() &&
        mostReadBooks.isEmpty() &&
        selectedCategory.isEmpty() &&
        categories.isEmpty()
    }
