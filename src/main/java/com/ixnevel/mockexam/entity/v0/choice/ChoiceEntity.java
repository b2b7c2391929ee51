/*
 * Plain data holder for one choice question. Fields are public and assigned directly, and only id
 * has a default (empty string), so the lists and the presenter stay null until something fills
 * them.
 */
package com.ixnevel.mockexam.entity.v0.choice;

import com.ixnevel.mockexam.ui.mockexam.testpaperv1.presenter.TPCorePresenter;

import java.util.List;

/**
 * A choice question of the mock exam paper: its title, options and, on new-format papers, the
 * pictures and audios shown under the options.
 */
public class ChoiceEntity {

  public String id = "";

  public String title;

  /**
   * "1" shows only the number in the title.
   */
  public String display;

  public List<ChoiceItemEntity> choiceItems;

  public List<String> picUrls;

  public List<String> audioUrls;

  /**
   * Auto-played papers hide the manual audio buttons.
   */
  public boolean isAuto;

  /**
   * Carried on the question itself; nothing here sets it.
   */
  public TPCorePresenter presenter;
}
