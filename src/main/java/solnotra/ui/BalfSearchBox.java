package solnotra.ui;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.IllegalComponentStateException;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.RenderingHints;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPopupMenu;
import javax.swing.JTextField;
import javax.swing.ListCellRenderer;
import javax.swing.ScrollPaneConstants;
import javax.swing.border.EmptyBorder;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

/**
 * A custom rounded search box UI component.
 *
 */
public class BalfSearchBox extends JTextField {

    /**
     * This is only changed by the look-and-feel listener registered in setup.
     */
    private boolean darkMode = false;
    
    // Let's have a popup
    JPopupMenu suggestionPopup = new JPopupMenu();
    SuggestionList suggestionList = new SuggestionList();
    
    /**
     * Each entry is matched on its suggestion field but listed by its displayText.
     */
    ArrayList<SearchSuggestion> suggestions = new ArrayList<>();
    String searchText = "Search...";


        /**
         * An interface for on search suggested clicked.
         */
        public interface SearchSuggestedClickListener {
            /**
             * When a search suggested has been clicked.
             *
             * @param text The text that has been clicked
             */
            void onSearchSuggestionClicked(String text);
        }

        /**
         * The search suggestion class.
         */
        public static class SearchSuggestion {
            /**
             * The text that is matched against the search input.
             */
            public String suggestion;
            /**
             * The displayText is what gets shown in the suggestion box.
             */
            public String displayText;

            /**
             * Constructor for a SearchSuggestion
             *
             * @param suggestionText The text to suggest
             * @param displayText    The display text to show
             */
            public SearchSuggestion(String suggestionText, String displayText) {
                suggestion = suggestionText;
                this.displayText = displayText;
            }
        }

    private final List<SearchSuggestedClickListener> listeners = new ArrayList<>();

    /**
     * A constructor with the default search text.
     */
    public BalfSearchBox() {
        super();
        setup();
    }

    /**
     * A constructor with a search text .
     *
     * @param searchText The default text to use as a watermark
     */
    public BalfSearchBox(String searchText) {
        super();
        this.searchText = searchText;
        setup();
    }

    /**
     * Sets the search text watermark.
     * @param searchText The default text to use as a watermark
     */
    public void setSearchText(String searchText) {
        this.searchText = searchText;
    }

    private void setup(){
        setMaximumSize(new Dimension(190, 25));
        setPreferredSize(new Dimension(190, 35));
        setBorder(new EmptyBorder(16, 3, 16, 3)); // Padding inside the field
        setForeground(Color.BLACK);
        setOpaque(false);

        BalfLafManager.getInstance().addListener(enabled -> {
            darkMode = enabled;
            if(darkMode){
                setForeground(Color.WHITE);
            }
            else{
                setForeground(Color.BLACK);
            }
        });

        if(darkMode){
            setForeground(Color.WHITE);
        }
        else{
            setForeground(Color.BLACK);
        }
        
        suggestionPopup.setBorder(new EmptyBorder(0,0,0,0));
        
        BalfScrollbar scrollBar = new BalfScrollbar(suggestionList);
        
        suggestionList.setBorder(new EmptyBorder(0,0,0,0));
        scrollBar.setBorder(new EmptyBorder(0,0,0,0));
        
        scrollBar.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
        
        suggestionPopup.add(scrollBar);

        // A non-focusable popup leaves keyboard focus in the field, so typing continues while
        // suggestions are open.
        suggestionPopup.setFocusable(false);

        // Every insert or removal recomputes the suggestions, so deleting text can hide the popup.
        getDocument().addDocumentListener(new DocumentListener() {
            @Override
            public void insertUpdate(DocumentEvent e) {
                showSuggestions();
            }

            @Override
            public void removeUpdate(DocumentEvent e) {
                showSuggestions();
            }

            @Override
            public void changedUpdate(DocumentEvent e) {
                showSuggestions();
            }
        });

        suggestionList.addMouseListener(new MouseAdapter() {
            @Override
            public void mouseClicked(MouseEvent e) {
                // The list holds displayText values, so listeners receive the display text, not
                // the matched suggestion text.
                String selected = suggestionList.getSelectedValue();
                if (selected != null) {
                    for(SearchSuggestedClickListener l : listeners){
                        l.onSearchSuggestionClicked(selected);
                    }
                    // The popup only closes after a real selection; a click on empty list space
                    // does nothing.
                    suggestionPopup.setVisible(false);
                }
            }
        });


        // The watermark depends on focus, so the whole field is repainted when focus changes,
        // not only the caret.
        addFocusListener(new FocusAdapter() {
            @Override
            public void focusGained(FocusEvent e) {
                repaint();
            }

            @Override
            public void focusLost(FocusEvent e) {
                repaint();
            }
        });

        addKeyListener(new KeyAdapter() {
            @Override
            public void keyReleased(KeyEvent e) {
                super.keyReleased(e);

                if (suggestionList != null) {
                    int cur = suggestionList.getSelectedIndex();
                    if (e.getKeyCode() == KeyEvent.VK_DOWN) {

                        if (cur + 1 < suggestions.size()) {
                            suggestionList.setSelectedIndex(cur + 1);
                        }
                    } else if (e.getKeyCode() == KeyEvent.VK_UP) {
                        // Up stops at the first entry, and does nothing when no entry is selected
                        // (-1).
                        if (cur - 1 > -1) {
                            suggestionList.setSelectedIndex(cur - 1);
                        }
                    }

                    else if (e.getKeyCode() == KeyEvent.VK_ENTER) {
                        // Enter also sends the display text of the selected entry to every
                        // listener.
                        if (suggestionList.getSelectedIndex() != -1) {
                            for (SearchSuggestedClickListener l : listeners) {
                                l.onSearchSuggestionClicked(suggestionList.getSelectedValue());
                            }
                        }
                    }

                }


            }
        });

    }

    /**
     * Adds a suggestion to the search box.
     *
     * @param suggestion The suggestion to add
     */
    public void addSuggestion(SearchSuggestion suggestion){
        suggestions.add(suggestion);
    }

    /**
     * Deletes the suggestion.
     *
     * @param suggestion The suggestion to delete
     */
    public void deleteSuggestion(SearchSuggestion suggestion){
        suggestions.remove(suggestion);
    }

    /**
     * Deletes all the suggestions in the search box.
     */
    public void deleteAllSuggestions(){
        suggestions.clear();
    }
    
    /**
     * Paints the component.
     *
     * @param g The graphics instance
     */
    @Override
    public void paintComponent(Graphics g) {
        Graphics2D g2 = (Graphics2D) g.create();
        g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);

        int arcWidth = getHeight(); // pill-shaped if fully rounded
        int arcHeight = getHeight();
        int inset = 1;
        int width = getWidth();
        int height = getHeight();

        // Background fill
        g2.setColor(Color.WHITE);
      
        if(darkMode){
            g2.setColor(BalfLafManager.getInstance().getDarkColorInputBackground());
        }
        
        g2.fillRoundRect(inset, inset, width - inset * 2, height - inset * 2, arcWidth, arcHeight);

        // The watermark is only drawn while the field is both empty and unfocused.
        if (getText().isEmpty() && !hasFocus()) {
            g2.setColor(Color.lightGray);
            g2.setFont(new Font(getFont().getName(), Font.ITALIC, getFont().getSize()));
            FontMetrics fm = g2.getFontMetrics();
            int x = 7;
            // Vertically center: adjust this value as needed
            int y = (fm.getAscent() + (height - fm.getHeight()) / 2);
            g2.drawString(searchText, x, y);
        }
        g2.dispose();

        // The field is non-opaque, so the text UI does not paint a rectangular background over the
        // pill drawn above.
        super.paintComponent(g);
    }

    /**
     * Gets the insets of this JTextField. This insets affect where text appears within the field.
     * Sets a left and right inset of 10.
     *
     * @return The modified Insets instance
     */
    @Override
    public Insets getInsets() {
        // These fixed insets replace those of the EmptyBorder set in setup, so text always sits
        // 10px in from each side.
        return new Insets(0, 10, 0, 10);
    }

    private void showSuggestions() {
        // Matching is a case-insensitive substring test on the trimmed input, so whitespace-only
        // input hides the popup.
        String input = getText().trim().toLowerCase();

        if (input.isEmpty()){
            suggestionPopup.setVisible(false);
            return;
        }

        ArrayList<String> matches = new ArrayList<>();

            // Entries with the same displayText are all listed, in the order they were added.
            for (SearchSuggestion suggestion : suggestions) {
                if (suggestion.suggestion.toLowerCase().contains(input)) {
                    matches.add(suggestion.displayText);
                }
            }

            if(matches.isEmpty()){
                suggestionPopup.setVisible(false);
                return;
            }

        suggestionList.setListData(matches.toArray(new String[0]));

        try{
            // Throws if the field is not showing on screen yet
            getLocationOnScreen();

            // If the first cell has no bounds, this stays at -1.
            int cellHeight = -1;

            Rectangle bounds = suggestionList.getCellBounds(0,0);
            
            if (bounds != null) {
                cellHeight = bounds.height;
            }
            
            // Under 10 matches the popup fits them exactly, e.g. 3 cells of 18px give 54px;
            // otherwise it is capped at 200px and scrolls.
            if(matches.size() < 10) {
                suggestionPopup.setPopupSize(this.getWidth()+100, matches.size() * cellHeight);
            }
            else{
                suggestionPopup.setPopupSize(this.getWidth() + 100, 200);
            }
            // Shifting 100px left while widening by 100px lines the popup's right edge up with the
            // field, directly below it.
            suggestionPopup.show(this, -100, getHeight());

            // The first match is preselected so Enter acts on it without pressing Down.
            suggestionList.setSelectedIndex(0);

        }
        catch(IllegalComponentStateException e) {
            // Not on screen, so no popup is shown
        }



    }

    /**
     * Adds a suggested click listener.
     *
     * @param listener The suggested click listener to add
     */
    public void addListener(SearchSuggestedClickListener listener){
        this.listeners.add(listener);
    }

    /**
     * Removes a suggested click listener from the search box.
     *
     * @param listener The suggested click listener to remove
     */
    public void removeListener(SearchSuggestedClickListener listener){
        this.listeners.remove(listener);
    }

    /**
     * A suggest list popup menu displaying list suggestions.
     */
    public class SuggestionList extends JList<String> {
        /**
         * This flag is separate from the field's own darkMode and is set by its own listener.
         */
        boolean darkMode = false;

        /**
         * A constructor for the SuggestionList class. This class gets displayed when a search suggestion is shown.
         */
        public SuggestionList() {
            setOpaque(false);

            setCellRenderer(new ListCellRenderer<String>() {
                @Override
                public Component getListCellRendererComponent(JList<? extends String> list, String value, int index, boolean isSelected, boolean cellHasFocus) {
                    JLabel label = new JLabel(value);
                    label.setOpaque(true);


                    if(darkMode){
                        label.setBackground(isSelected ? new Color(60, 60, 80) : new Color(40, 40, 40));
                        label.setForeground(Color.WHITE);
                    }
                    else {
                        label.setBackground(isSelected ? new Color(220, 220, 255) : Color.WHITE);
                        label.setForeground(Color.BLACK);
                    }
                    return label;
                }
            });

            BalfLafManager.getInstance().addListener(enabled -> {
                // The assignment stores the new mode and selects the foreground in one step.
                if ((darkMode = enabled)){
                    setForeground(Color.WHITE);
                }
                else{
                    setForeground(Color.BLACK);
                }
            });
        }

        @Override
        protected void paintComponent(Graphics g) {
            Graphics2D g2d = (Graphics2D) g.create();


            if(darkMode){
                g2d.setColor(new Color(40, 40, 40));
            }
            else {
                g2d.setColor(Color.WHITE); // Pure white
            }
            // The list is non-opaque, so this fill paints its background, including the area below
            // the last cell, before the cells are drawn.
            g2d.fillRect(0, 0, getWidth(), getHeight());

            g2d.dispose();
            super.paintComponent(g);
        }
    }
}
