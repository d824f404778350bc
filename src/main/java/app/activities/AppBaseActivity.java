package app.activities;

import app.base.BaseActivity;

public abstract class AppBaseActivity extends BaseActivity {
}
