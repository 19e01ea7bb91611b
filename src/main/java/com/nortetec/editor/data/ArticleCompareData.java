/*
 * Holds the three result lists of an article comparison: entries to delete, entries to update and
 * entries to upload. It is a plain holder filled and read through its accessors, with no logic of
 * its own.
 */
package com.nortetec.editor.data;

import com.nortetec.editor.data.body.Article;
import com.nortetec.editor.data.body.CompareBody;

import java.util.ArrayList;

public class ArticleCompareData {

	/**
	 * The fields are package-private and start as null until a setter runs. The delete and upload
	 * lists hold CompareBody items, but the update list holds full Article objects.
	 */
	ArrayList<CompareBody> DeleteArticleList;
	ArrayList<Article> UpdateArticleList;
	ArrayList<CompareBody> UploadArticleList;
	public ArrayList<CompareBody> getDeleteArticleList() {
		return DeleteArticleList;
	}
	public void setDeleteArticleList(ArrayList<CompareBody> deleteArticleList) {
		DeleteArticleList = deleteArticleList;
	}
	public ArrayList<Article> getUpdateArticleList() {
		return UpdateArticleList;
	}
	public void setUpdateArticleList(ArrayList<Article> updateArticleList) {
		UpdateArticleList = updateArticleList;
	}
	public ArrayList<CompareBody> getUploadArticleList() {
		return UploadArticleList;
	}
	public void setUploadArticleList(ArrayList<CompareBody> uploadArticleList) {
		UploadArticleList = uploadArticleList;
	}
	

	
}
