package com.elvalia.rich.editor.utils;

/**
 * Styles of the text at the cursor that the rich editor reports. The names match the editor's
 * command names in upper case (bold, underline, justifyCenter).
 */
public enum Type {
    BOLD,
    UNDERLINE,
    JUSTIFYCENTER
}
