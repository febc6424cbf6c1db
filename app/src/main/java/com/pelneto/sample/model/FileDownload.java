package com.pelneto.sample.model;

/**
 * A downloaded lesson file in the app folder, with its tick in the file list.
 */
public class FileDownload {
    public String fileName;
    public String filePath;
    public boolean isSelected;

    public FileDownload() {
    }
}
