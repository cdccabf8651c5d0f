/*
 * Immutable title and text pair; DataProvider returns lists of these per category.
 */
package loyalty.core.lib.modules.data.provider;

public final class Article {

    private final String title;
    private final String text;

    public Article(String title, String text) {
        this.title = title;
        this.text = text;
    }

    public String getTitle() {
        return title;
    }

    public String getText() {
        return text;
    }
}
