/*
 * Cuts a bitmap into a grid of equal tiles numbered row by row. It then turns a string of digits
 * into the list of tiles at those positions. split builds the tile list that getNewBitmap takes as
 * bitPices.
 */
package com.lemon.publish;

import android.graphics.Bitmap;

import java.util.ArrayList;
import java.util.List;

public class ImageSplitter {

    public static List<ImagePiece> split(Bitmap bitmap, int xPiecenum, int yPiecenum) {

    	List<ImagePiece> pieces = new ArrayList<ImagePiece>(xPiecenum * yPiecenum);
 
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        
        // Integer division drops any leftover pixels at the right and bottom. For example, a width
        // of 105 in 10 pieces gives 10-pixel tiles and leaves 5 pixels unused.
        int pieceWidth = width / xPiecenum;
        int pieceHeight = height / yPiecenum;
        
        for (int i = 0; i < yPiecenum; i++) {
            for (int j = 0; j < xPiecenum; j++) {
            	ImagePiece piece = new ImagePiece();
                // Numbers tiles row-major. With 5 columns, row 1 column 2 gets 2 + 1·5 = 7, so the
                // list position equals the index.
                piece.index = j + i * xPiecenum;
                
                int xValue = j * pieceWidth;
                int yValue = i * pieceHeight;
                piece.bitmap = Bitmap.createBitmap(bitmap, xValue, yValue, pieceWidth, pieceHeight);
                pieces.add(piece);
                
            }
        }

        return pieces;
    }
    
    public static List<Bitmap> getNewBitmap(String bitmap,List<ImagePiece> bitPices){
       // Each character '0' to '9' picks the tile at that list position; other characters are
       // skipped, so the result can be shorter than the string. For example, "305" gives tiles 3,
       // 0 and 5. A digit at or beyond the tile count throws IndexOutOfBoundsException.
       char[] str = bitmap.toCharArray();
       List<Bitmap> arry = new ArrayList<Bitmap>(str.length);
        
       for (int i = 0; i < str.length; i++) { 
            if(str[i] == '0'){
            	arry.add(bitPices.get(0).bitmap);
            }else if(str[i] == '1'){
            	arry.add(bitPices.get(1).bitmap);
            }else if(str[i] == '2'){
            	arry.add(bitPices.get(2).bitmap);
            }else if(str[i] == '3'){
            	arry.add(bitPices.get(3).bitmap);
            }else if(str[i] == '4'){
            	arry.add(bitPices.get(4).bitmap);
            }else if(str[i] == '5'){
            	arry.add(bitPices.get(5).bitmap);
            }else if(str[i] == '6'){
            	arry.add(bitPices.get(6).bitmap);
            }else if(str[i] == '7'){
            	arry.add(bitPices.get(7).bitmap);
            }else if(str[i] == '8'){
            	arry.add(bitPices.get(8).bitmap);
            }else if(str[i] == '9'){
            	arry.add(bitPices.get(9).bitmap);
            }
        }
        

        return arry;
    }
    /**
     * One tile from split: its grid position and its own cropped bitmap.
     */
    public static class ImagePiece {

        public int index = 0;

        public Bitmap bitmap = null;

    }

}
